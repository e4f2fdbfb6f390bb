/*
 * Connects TicketCreateTripActivity's layout to its fields and click handlers. Each view is looked
 * up by id in the given root view and cast to its field's type. The pick-up, drop-off, date, time
 * and create-trip views pass their clicks to the matching activity methods.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * ButterKnife.bind(activity) finds this class by its name and creates it, so the constructor runs
 * once per bind, after setContentView.
 */
public class TicketCreateTripActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketCreateTripActivity_ViewBinding(final TicketCreateTripActivity target, View source) {
        // Required lookups throw if an id is missing from the layout or the view has the wrong
        // type. The quoted text names the field or method in the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_pick_up, "field 'tvPickUp' and method 'gotoSearchScreenByPickUpAddress'");
        target.tvPickUp = Utils.castView(view, R.id.tv_pick_up, "field 'tvPickUp'", TextView.class);
        // Debouncing listeners drop rapid repeat clicks, so a quick double tap runs the handler
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchScreenByPickUpAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_drop_off, "field 'tvDropOff' and method 'gotoSearchScreenByDropOffAddress'");
        target.tvDropOff = Utils.castView(view, R.id.tv_drop_off, "field 'tvDropOff'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchScreenByDropOffAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pick_up_date, "field 'btnPickUpDate' and method 'pickUpDate'");
        target.btnPickUpDate = Utils.castView(view, R.id.btn_pick_up_date, "field 'btnPickUpDate'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickUpDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pick_up_time, "field 'btnPickUpTime' and method 'pickUpTime'");
        target.btnPickUpTime = Utils.castView(view, R.id.btn_pick_up_time, "field 'btnPickUpTime'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pickUpTime();
            }
        });
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        // The create-trip button has no field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.btn_create_trip, "method 'createTrip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createTrip();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
