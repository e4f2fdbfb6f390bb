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
import unnamed.ViewFinder;

/**
 * Wires TicketBookingActivity's views by id and routes button clicks to its methods; must run
 * after setContentView so the ids resolve.
 */
public class TicketBookingActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketBookingActivity_ViewBinding(final TicketBookingActivity v, View view) {
        v.toolbar = ViewFinder.findViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        v.bookDate = ViewFinder.findViewAsType(view, R.id.bookingDate, "field 'bookDate'", TextView.class);
        v.bookingTab = ViewFinder.findViewAsType(view, R.id.booking_tab_layout, "field 'bookingTab'", TabLayout.class);
        v.bookingView = ViewFinder.findViewAsType(view, R.id.booking_view_pager, "field 'bookingView'", ViewPager.class);
        v.tvTicketType = ViewFinder.findViewAsType(view, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
        v.tvTicketSubType = ViewFinder.findViewAsType(view, R.id.tv_ticket_sub_type, "field 'tvTicketSubType'", TextView.class);
        v.rcvTicket = ViewFinder.findViewAsType(view, R.id.rcv_ticket, "field 'rcvTicket'", RecyclerView.class);
        // The button is found as a plain View first so the same instance both fills the field and
        // gets the click listener.
        View view2 = ViewFinder.findView(view, R.id.btn_choose_ticket, "field 'btnChooseTicket' and method 'chooseTicket'");
        v.btnChooseTicket = ViewFinder.castView(view2, R.id.btn_choose_ticket, "field 'btnChooseTicket'", Button.class);
        // Clicks go through DebouncingOnClickListener, which calls doClick instead of onClick.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                v.chooseTicket();
            }
        });
        v.rlNoData = ViewFinder.findViewAsType(view, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        v.lnCreateTrip = ViewFinder.findViewAsType(view, R.id.ln_create_trip, "field 'lnCreateTrip'", LinearLayout.class);
        // The local name differs, but this is the create-trip button, bound to setBtnCreateTrip.
        View rlCreateTrip = ViewFinder.findView(view, R.id.btn_create_trip, "field 'btnCreateTrip' and method 'setBtnCreateTrip'");
        v.btnCreateTrip = ViewFinder.castView(rlCreateTrip, R.id.btn_create_trip, "field 'btnCreateTrip'", Button.class);
        rlCreateTrip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                v.setBtnCreateTrip();
            }
        });
        // The cancel button just finishes the activity.
        View btnCancel = ViewFinder.findView(view, R.id.btn_cancel, "field 'btnCancel' and method 'setBtnCancel'");
        v.btnCancel = ViewFinder.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                v.setBtnCancel();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
