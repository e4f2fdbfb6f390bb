/*
 * Looks up the seven views of the user-info layout by id and stores them in
 * TicketBookingUserInfoActivity's fields. It attaches no listeners, because the activity registers
 * its own in setListeners.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketBookingUserInfoActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketBookingUserInfoActivity_ViewBinding(TicketBookingUserInfoActivity v, View view) {
        // Each lookup is optional, so a missing id leaves its field null rather than failing.
        v.toolbar = Utils.findOptionalViewAsType(view, R.id.anonymous_activity_toolbar, "field 'toolbar'", Toolbar.class);
        v.nextToPay = Utils.findOptionalViewAsType(view, R.id.next_to_pay, "field 'nextToPay'", Button.class);
        v.autoFill = Utils.findOptionalViewAsType(view, R.id.checkbox_autofill, "field 'autoFill'", CheckBox.class);
        v.name = Utils.findOptionalViewAsType(view, R.id.name_auto, "field 'name'", EditText.class);
        v.phone = Utils.findOptionalViewAsType(view, R.id.phone_auto, "field 'phone'", EditText.class);
        v.mail = Utils.findOptionalViewAsType(view, R.id.mail_auto, "field 'mail'", EditText.class);
        v.note = Utils.findOptionalViewAsType(view, R.id.note_auto, "field 'note'", EditText.class);
    }

    /**
     * Nothing is released; the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
