/*
 * Copies the views of the rent history layout into the public fields of RentHistoryFragment,
 * looking each one up by id. ButterKnife's Utils.findOptionalViewAsType leaves a field null when
 * its id is not in the inflated layout, so the fragment must allow for missing views. unbind is
 * empty, so the fields keep their views after unbinding.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class RentHistoryFragment_ViewBinding implements Unbinder {
  @UiThread
  public RentHistoryFragment_ViewBinding(RentHistoryFragment target, View source) {
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.rcvHistory = Utils.findOptionalViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
    target.noContentLayout = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'noContentLayout'", LinearLayout.class);
  }

    /**
     * Nothing is released here. The target's view fields stay assigned until the fragment
     * overwrites them.
     */
    @Override
    public void unbind() {
    }
}
