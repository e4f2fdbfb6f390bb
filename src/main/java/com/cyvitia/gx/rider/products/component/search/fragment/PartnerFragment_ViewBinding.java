/*
 * Fills PartnerFragment's partner list and empty-list text fields from the given root view by id.
 * Both lookups are required, so a layout that lacks either id, or has another view type under it,
 * makes binding throw; unbind clears neither field.
 */
package com.cyvitia.gx.rider.products.component.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class PartnerFragment_ViewBinding implements Unbinder {
  @UiThread
  public PartnerFragment_ViewBinding(PartnerFragment target, View source) {
    target.mRecyclerViewPartner = Utils.findRequiredViewAsType(source, R.id.recycler_view_partner, "field 'mRecyclerViewPartner'", RecyclerView.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty_list, "field 'txtEmpty'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ;
  }
}
