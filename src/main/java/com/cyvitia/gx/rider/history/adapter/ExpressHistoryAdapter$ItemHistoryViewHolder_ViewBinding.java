/*
 * Binds the six text views of an express history row to the holder's fields by looking each one up
 * by id in the row view. ButterKnife.bind on an ExpressHistoryAdapter.ItemHistoryViewHolder finds
 * this class by the holder's binary name plus _ViewBinding, so renaming either breaks the lookup.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ExpressHistoryAdapter$ItemHistoryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExpressHistoryAdapter$ItemHistoryViewHolder_ViewBinding(ExpressHistoryAdapter.ItemHistoryViewHolder target,
            View source) {
        // An optional lookup leaves the field null when the id is absent; the quoted field name
        // only appears in the error thrown for a view of another type.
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
