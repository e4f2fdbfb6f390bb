/*
 * Fills the marker image and the two text fields of a PartnerAdapter.PartnerHolder from its
 * inflated row by resource id. ButterKnife.bind in the holder's constructor reaches this class by
 * name, and a missing or mistyped view makes the lookup throw an error naming the field.
 */
package com.cyvitia.gx.rider.products.component.search.fragment.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class PartnerAdapter$PartnerHolder_ViewBinding implements Unbinder {
  @UiThread
  public PartnerAdapter$PartnerHolder_ViewBinding(PartnerAdapter.PartnerHolder target, View source) {
    target.mImgMarker = Utils.findRequiredViewAsType(source, R.id.imgMarker, "field 'mImgMarker'", ImageView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTextName'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'mTextAddress'", TextView.class);
  }

    /**
     * Clears nothing, so the holder keeps its views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
