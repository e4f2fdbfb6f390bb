/*
 * Looks up the six text views of a rental history row by id and stores them in the holder.
 * ButterKnife.bind reaches this class through the binary name of
 * RentHistoryAdapter.ItemHistoryHolder followed by _ViewBinding, so the two names must match.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class RentHistoryAdapter$ItemHistoryHolder_ViewBinding implements Unbinder {
    @UiThread
    public RentHistoryAdapter$ItemHistoryHolder_ViewBinding(RentHistoryAdapter.ItemHistoryHolder target, View source) {
        // The lookup is optional, so a missing id yields a null field. A wrong view type throws
        // with the quoted field name in the message.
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
