/*
 * Looks up the fragment's RecyclerView by id in the inflated view, stores it in the field, and
 * clears it again on unbind.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketPickUpFragment_ViewBinding implements Unbinder {
  private TicketPickUpFragment target;

  @UiThread
  public TicketPickUpFragment_ViewBinding(TicketPickUpFragment target, View source) {
    this.target = target;

    // Binding fails here if no view with this id and type exists in source.
    target.pickUp = Utils.findRequiredViewAsType(source, R.id.pick_up_fragment, "field 'pickUp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketPickUpFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUp = null;
  }
}
