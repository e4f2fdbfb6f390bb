/*
 * Fills PinMapActivity's location label, toolbar and select button from its content view by
 * resource id. ButterKnife.bind(this) in onCreate reaches this class by name, and a missing or
 * mistyped view makes the lookup throw an error naming the field.
 */
package com.cyvitia.gx.rider.products.component.search.pin;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class PinMapActivity_ViewBinding implements Unbinder {
  @UiThread
  public PinMapActivity_ViewBinding(PinMapActivity target, View source) {
    target.mTxtLocationName = Utils.findRequiredViewAsType(source, R.id.txtLocationName, "field 'mTxtLocationName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBtnSelected = Utils.findRequiredViewAsType(source, R.id.btnSelected, "field 'mBtnSelected'", Button.class);
  }

    /**
     * Clears nothing, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
