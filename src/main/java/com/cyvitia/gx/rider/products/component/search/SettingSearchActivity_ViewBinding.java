/*
 * Looks up each view the search activity needs by its id under the given root and stores it in the
 * matching public field of SettingSearchActivity. ButterKnife.bind(this) in onCreate runs this
 * constructor. Every lookup is required, so a layout that lacks one of these ids, or holds another
 * view type under it, makes the bind throw with that field's name.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class SettingSearchActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingSearchActivity_ViewBinding(SettingSearchActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditQuery = Utils.findRequiredViewAsType(source, R.id.editQuery, "field 'mEditQuery'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'mImgClear'", ImageButton.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
    target.mImgPinMap = Utils.findRequiredViewAsType(source, R.id.imgPinMap, "field 'mImgPinMap'", ImageView.class);
    target.mLayoutPinMap = Utils.findRequiredViewAsType(source, R.id.layout_pin_map_address, "field 'mLayoutPinMap'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Nothing is released, so the fields keep their views after unbind.
    ;
  }
}
