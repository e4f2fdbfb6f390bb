/*
 * Fills SearchFragment's list, current-location card, empty view and home and work row fields from
 * the fragment's root view; ButterKnife.bind(this, rootView) in onCreateView runs this
 * constructor. Each lookup is required, so a layout without one of these ids, or with another view
 * type under it, makes the bind throw with the field's name. The recyclerView set here is looked
 * up again in onViewCreated.
 */
package com.cyvitia.gx.rider.products.component.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class SearchFragment_ViewBinding implements Unbinder {
  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mCardSetCurrentLocationAsPickUp = Utils.findRequiredViewAsType(source, R.id.cardview_set_current_location_as_pickup, "field 'mCardSetCurrentLocationAsPickUp'", CardView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.mTxtHome = Utils.findRequiredViewAsType(source, R.id.txtHome, "field 'mTxtHome'", TextView.class);
    target.mTxtHomeAddress = Utils.findRequiredViewAsType(source, R.id.txtHomeAddress, "field 'mTxtHomeAddress'", TextView.class);
    target.mTxtWork = Utils.findRequiredViewAsType(source, R.id.txtWork, "field 'mTxtWork'", TextView.class);
    target.mTxtWorkAddress = Utils.findRequiredViewAsType(source, R.id.txtWorkAddress, "field 'mTxtWorkAddress'", TextView.class);
    target.itemHome = Utils.findRequiredViewAsType(source, R.id.itemHome, "field 'itemHome'", LinearLayout.class);
    target.itemWork = Utils.findRequiredViewAsType(source, R.id.itemWork, "field 'itemWork'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Every field keeps its view after unbind.
    ;
  }
}
