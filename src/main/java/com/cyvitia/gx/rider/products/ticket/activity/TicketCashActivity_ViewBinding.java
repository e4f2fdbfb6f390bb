/*
 * Looks up the book button, toolbar and three text views of the cash layout by id and stores them
 * in TicketCashActivity's fields. A missing id leaves its field null, and the activity attaches
 * its own click listener.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketCashActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketCashActivity_ViewBinding(TicketCashActivity v, View view) {
        v.book = Utils.findOptionalViewAsType(view, R.id.cash_find_ticket, "field 'book'", Button.class);
        v.toolbar = Utils.findOptionalViewAsType(view, R.id.toolbar_pay_cash, "field 'toolbar'", Toolbar.class);
        v.timeAccept = Utils.findOptionalViewAsType(view, R.id.time_accept, "field 'timeAccept'", TextView.class);
        v.timeout = Utils.findOptionalViewAsType(view, R.id.time_out_cash, "field 'timeout'", TextView.class);
        v.privacy = Utils.findOptionalViewAsType(view, R.id.privacy, "field 'privacy'", TextView.class);
    }

    /**
     * Nothing is released; the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
