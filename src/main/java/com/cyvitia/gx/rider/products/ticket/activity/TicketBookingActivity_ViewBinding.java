/*
 * Connects the views of the ticket booking layout to TicketBookingActivity's public fields and
 * routes its three buttons to chooseTicket, setBtnCreateTrip and setBtnCancel. All the work
 * happens in the constructor, which ButterKnife.bind invokes with the activity and its root view.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TicketBookingActivity_ViewBinding implements Unbinder {
    /**
     * The activity parameter is final so the click listeners created below can call back into it
     * when a click arrives.
     */
    @UiThread
    public TicketBookingActivity_ViewBinding(final TicketBookingActivity v, View view) {
        // Optional lookups leave the field null when the id is absent from the layout, instead of
        // failing.
        v.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        v.bookDate = Utils.findOptionalViewAsType(view, R.id.bookingDate, "field 'bookDate'", TextView.class);
        v.bookingTab = Utils.findOptionalViewAsType(view, R.id.booking_tab_layout, "field 'bookingTab'", TabLayout.class);
        v.bookingView = Utils.findOptionalViewAsType(view, R.id.booking_view_pager, "field 'bookingView'", ViewPager.class);
        v.tvTicketType = Utils.findOptionalViewAsType(view, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
        v.tvTicketSubType = Utils.findOptionalViewAsType(view, R.id.tv_ticket_sub_type, "field 'tvTicketSubType'", TextView.class);
        v.rcvTicket = Utils.findOptionalViewAsType(view, R.id.rcv_ticket, "field 'rcvTicket'", RecyclerView.class);
        // The button ids are looked up without the optional check. If one is missing, the view is
        // null and setOnClickListener throws NullPointerException, so these three ids must exist
        // in the layout.
        View view2 = view.findViewById(R.id.btn_choose_ticket);
        // castView checks that the found view is a Button before assigning it to the field.
        v.btnChooseTicket = Utils.castView(view2, R.id.btn_choose_ticket, "field 'btnChooseTicket'", Button.class);
        // Clicks go through DebouncingOnClickListener, which calls doClick instead of onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                v.chooseTicket();
            }
        });
        v.rlNoData = Utils.findOptionalViewAsType(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        v.lnCreateTrip = Utils.findOptionalViewAsType(view, R.id.ln_create_trip, "field 'lnCreateTrip'", LinearLayout.class);
        View rlCreateTrip = view.findViewById(R.id.btn_create_trip);
        v.btnCreateTrip = Utils.castView(rlCreateTrip, R.id.btn_create_trip, "field 'btnCreateTrip'", Button.class);
        rlCreateTrip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Create-trip clicks take the same debounced path as the choose button.
                v.setBtnCreateTrip();
            }
        });
        View btnCancel = view.findViewById(R.id.btn_cancel);
        v.btnCancel = Utils.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                v.setBtnCancel();
            }
        });
    }

    /**
     * Nothing is released here, so the activity fields and click listeners stay in place after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
