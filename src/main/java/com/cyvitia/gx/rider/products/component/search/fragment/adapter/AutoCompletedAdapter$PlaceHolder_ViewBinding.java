/*
 * Fills the three view fields of an AutoCompletedAdapter.PlaceHolder from its inflated row by
 * resource id. ButterKnife.bind in the holder's constructor finds this class by name and runs this
 * constructor. A missing view, or one of the wrong type, makes the lookup throw an error naming
 * the field.
 */
package com.cyvitia.gx.rider.products.component.search.fragment.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class AutoCompletedAdapter$PlaceHolder_ViewBinding implements Unbinder {
  @UiThread
  public AutoCompletedAdapter$PlaceHolder_ViewBinding(AutoCompletedAdapter.PlaceHolder target,
      View source) {
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'mTxtAddress'", TextView.class);
    target.imgMarker = Utils.findRequiredViewAsType(source, R.id.imgMarker, "field 'imgMarker'", ImageView.class);
  }

    /**
     * Clears nothing, so the holder keeps its views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
