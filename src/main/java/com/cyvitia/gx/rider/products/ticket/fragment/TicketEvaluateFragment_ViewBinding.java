/*
 * Assigns the RecyclerView found under the recycle_commend id to the fragment's recyclerView
 * field; the view must be present and be a RecyclerView, or binding fails. unbind releases
 * nothing.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketEvaluateFragment_ViewBinding implements Unbinder {
    @UiThread
    public TicketEvaluateFragment_ViewBinding(TicketEvaluateFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_commend, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
