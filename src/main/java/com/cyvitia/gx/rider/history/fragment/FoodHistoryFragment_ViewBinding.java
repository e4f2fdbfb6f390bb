/*
 * Fills the four view fields of FoodHistoryFragment by resource id, using optional lookups that
 * also check each view's class. The quoted strings only name the field in error messages. unbind
 * is empty, so nothing is released or cleared after binding.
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

public class FoodHistoryFragment_ViewBinding implements Unbinder {
    @UiThread
    public FoodHistoryFragment_ViewBinding(FoodHistoryFragment target, View source) {
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.rcvHistory = Utils.findOptionalViewAsType(source, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
        // The view with id error_layout becomes noContentLayout, which the fragment shows when the
        // first page cannot be loaded.
        target.noContentLayout = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'noContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
