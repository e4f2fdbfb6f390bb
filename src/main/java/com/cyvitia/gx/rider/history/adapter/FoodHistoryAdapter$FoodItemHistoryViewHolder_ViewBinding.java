/*
 * Fills the six text fields of a food history row holder from the row view by resource id.
 * ButterKnife.bind locates this class by appending _ViewBinding to the binary name of
 * FoodHistoryAdapter.FoodItemHistoryViewHolder, so both names must stay in step.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class FoodHistoryAdapter$FoodItemHistoryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public FoodHistoryAdapter$FoodItemHistoryViewHolder_ViewBinding(FoodHistoryAdapter.FoodItemHistoryViewHolder target,
            View source) {
        // If the layout lacks an id, the optional lookup assigns null rather than failing. A view
        // of another type throws, and the quoted name identifies the field.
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
