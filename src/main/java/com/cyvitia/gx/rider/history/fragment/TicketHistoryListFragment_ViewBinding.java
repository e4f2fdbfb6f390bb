/*
 * Binds the four view fields of TicketHistoryListFragment from its inflated layout;
 * ButterKnife.bind(this, v) in onCreateView finds this class by its name and runs its constructor.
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

public class TicketHistoryListFragment_ViewBinding implements Unbinder {
    @UiThread
    public TicketHistoryListFragment_ViewBinding(TicketHistoryListFragment target, View v) {
        // Each lookup is optional, so a layout lacking the id leaves the field null instead of
        // throwing.
        target.refreshLayout = Utils.findOptionalViewAsType(v, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findOptionalViewAsType(v, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
        target.rcvHistory = Utils.findOptionalViewAsType(v, R.id.rcv_history, "field 'rcvHistory'", RecyclerView.class);
        target.noContentLayout = Utils.findOptionalViewAsType(v, R.id.error_layout, "field 'noContentLayout'", LinearLayout.class);
    }

    /**
     * Empty, so the fragment's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
