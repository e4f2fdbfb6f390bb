/*
 * Finds the header TextView and the GridView by id in the inflated view, stores them in the
 * fragment's fields, and sets both back to null on unbind.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TicketPictureFragment_ViewBinding implements Unbinder {
  private TicketPictureFragment target;

  @UiThread
  public TicketPictureFragment_ViewBinding(TicketPictureFragment target, View source) {
    this.target = target;

    target.pictureHeader = Utils.findRequiredViewAsType(source, R.id.picture_header, "field 'pictureHeader'", TextView.class);
    // Each lookup fails if its id is missing or holds a different view type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view_for_picture, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    TicketPictureFragment target = this.target;
    // Calling unbind twice throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureHeader = null;
    target.gridView = null;
  }
}
