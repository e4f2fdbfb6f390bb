/*
 * Connects the six text fields of a ticket history row holder to the views with matching ids in
 * the row. ButterKnife.bind finds this class from the binary name of
 * TicketHistoryAdapter.TicketHistoryViewHolder plus _ViewBinding, so renaming the holder requires
 * renaming this class.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketHistoryAdapter$TicketHistoryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public TicketHistoryAdapter$TicketHistoryViewHolder_ViewBinding(TicketHistoryAdapter.TicketHistoryViewHolder target,
            View source) {
        // When the id is not in the layout, the optional lookup gives null instead of throwing.
        // The quoted name labels the error for a view of the wrong type.
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPickUp = Utils.findOptionalViewAsType(source, R.id.tv_pick_up, "field 'tvPickUp'", TextView.class);
        target.tvDropOff = Utils.findOptionalViewAsType(source, R.id.tv_drop_off, "field 'tvDropOff'", TextView.class);
        target.tvCost = Utils.findOptionalViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.tvDiscount = Utils.findOptionalViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
