/*
 * Looks up the five views of one express service row inside the row's root view and stores them in
 * the ItemServiceHolder fields, so the holder can be used as soon as it is constructed.
 */
package com.cyvitia.gx.rider.products.express.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ExpressServiceAdapter$ItemServiceHolder_ViewBinding implements Unbinder {
    @UiThread
    public ExpressServiceAdapter$ItemServiceHolder_ViewBinding(ExpressServiceAdapter.ItemServiceHolder holder, View view) {
        // Each lookup is optional: an id missing from the row layout leaves the field null, and a
        // view of another type raises an error naming the field from the given string.
        holder.imgDetail = Utils.findOptionalViewAsType(view, R.id.img_exp_detail_service, "field 'imgDetail'", ImageView.class);
        holder.imgService = Utils.findOptionalViewAsType(view, R.id.img_exp_service, "field 'imgService'", ImageView.class);
        holder.txtService = Utils.findOptionalViewAsType(view, R.id.txt_exp_service, "field 'txtService'", TextView.class);
        holder.txtCost = Utils.findOptionalViewAsType(view, R.id.txt_exp_cost, "field 'txtCost'", TextView.class);
        holder.lnDetailService = Utils.findOptionalViewAsType(view, R.id.ln_exp_detail_service, "field 'lnDetailService'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
