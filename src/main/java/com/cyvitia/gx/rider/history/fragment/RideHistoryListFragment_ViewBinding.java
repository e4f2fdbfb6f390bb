/*
 * Copies the views of the ride history list layout into the public fields of
 * RideHistoryListFragment by id. The ButterKnife.bind(this, rootView) call in that fragment
 * reaches this constructor. Each optional lookup leaves its field null if the id is absent, and
 * the fragment dereferences scrollView, rcvHistory and mSwipeRefreshLayout without null checks.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class RideHistoryListFragment_ViewBinding implements Unbinder {
  @UiThread
  public RideHistoryListFragment_ViewBinding(RideHistoryListFragment target, View source) {
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.rcvHistory = Utils.findOptionalViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findOptionalViewAsType(source, R.id.swipe_refreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mErrorLayout = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.mTextViewNoData = Utils.findOptionalViewAsType(source, R.id.textViewNoData, "field 'mTextViewNoData'", TextView.class);
  }

    /**
     * Nothing is released here. The fragment's view fields keep their references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
