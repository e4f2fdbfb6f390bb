/*
 * Wires TicketActivity to its layout: the constructor finds each required view by id, casts it
 * into the matching public field, and attaches click handlers to three of them. Each lookup throws
 * if the view is missing or has another type, and the description string names the field in that
 * error. unbind does nothing, so the fields and listeners stay attached.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketActivity_ViewBinding(final TicketActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.homeClick = Utils.findRequiredViewAsType(source, R.id.ticket_layout_home_address, "field 'homeClick'", LinearLayout.class);
        target.mLayoutPickUpAddress = Utils.findRequiredViewAsType(source, R.id.layout_pick_up_address, "field 'mLayoutPickUpAddress'", LinearLayout.class);
        // Tapping the mTextPickUp view opens the pick-up search; DebouncingOnClickListener ignores
        // repeat clicks that arrive in quick succession, so a fast double tap opens one screen.
        View view1 = Utils.findRequiredView(source, R.id.text_pick_home, "field 'mTextPickUp' and method 'gotoSearchScreenByPickUpAddress'");
        target.mTextPickUp = Utils.castView(view1, R.id.text_pick_home, "field 'mTextPickUp'", TextView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchScreenByPickUpAddress();
            }
        });
        // The view bound as mTxtDropOff, found by the txt_pick_up_address id, opens the drop-off
        // search.
        View view2 = Utils.findRequiredView(source, R.id.txt_pick_up_address, "field 'mTxtDropOff' and method 'gotoSearchScreenByDropOffAddress'");
        target.mTxtDropOff = Utils.castView(view2, R.id.txt_pick_up_address, "field 'mTxtDropOff'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoSearchScreenByDropOffAddress();
            }
        });
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calendarView'", CalendarView.class);
        // The get-ticket button runs compareDate, which checks the departure day before any search
        // is sent.
        View view3 = Utils.findRequiredView(source, R.id.btn_get_ticket, "field 'mGetTicket' and method 'compareDate'");
        target.mGetTicket = Utils.castView(view3, R.id.btn_get_ticket, "field 'mGetTicket'", Button.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.compareDate();
            }
        });
        target.txtDepartureDateValue = Utils.findRequiredViewAsType(source, R.id.txt_departure_date_value, "field 'txtDepartureDateValue'", TextView.class);
        target.rgTicketService = Utils.findRequiredViewAsType(source, R.id.rg_ticket_service, "field 'rgTicketService'", RadioGroup.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
