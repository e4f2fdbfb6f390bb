/*
 * Assigns the RecyclerView found under the drop_off_fragment id to the fragment's dropOff field;
 * binding fails at once if the id is absent or the view is not a RecyclerView. unbind clears
 * nothing.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketDropOffFragment_ViewBinding implements Unbinder {
    @UiThread
    public TicketDropOffFragment_ViewBinding(TicketDropOffFragment target, View source) {
        target.dropOff = Utils.findRequiredViewAsType(source, R.id.drop_off_fragment, "field 'dropOff'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
