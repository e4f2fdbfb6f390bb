/*
 * Shows the current user's food order history in pages of fifteen, built the same way as the
 * express history screen but with a different request and adapter. A shared page counter is reset
 * to zero on resume and on pull-to-refresh, and incremented when the scroll view reaches its
 * bottom. Each reply is cast to ProductListResponse, and its content replaces the adapter's items
 * on page zero or is appended on any later page. Failures show the error layout only for the first
 * page; otherwise they roll the counter back. The views are bound before the setup methods use
 * them.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.adapter.FoodHistoryAdapter;
import com.cyvitia.gx.rider.ui.BaseFragment;

import unnamed.AppState;
import unnamed.ProductListResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.TicketHistoryRequest;

public class FoodHistoryFragment extends BaseFragment {
    /**
     * Read by the callback when the reply arrives, so it decides replace or append for the page
     * that was last requested.
     */
    public int page = 0;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public RecyclerView rcvHistory;
    public LinearLayout noContentLayout;
    public FoodHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_fragment_food_history, container, false);
        // Must run before setupRefresh and setupList, which call methods on the bound views.
        ButterKnife.bind(this, view);
        setupRefresh();
        setupList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume from the first page, so returning to the screen after paging
        // replaces the list instead of appending the current page again.
        page = 0;
        loadHistory();
    }

    public final void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadHistory();
            }
        });
    }

    public final void loadHistory() {
        // Dismissed in the callback after a success with a body or after a failure.
        progressDialog.show();

        // Sends the global current user's id, a fixed page size of fifteen and the page index,
        // each converted to a string.
        new TicketHistoryRequest().getFoodHistory(getContext(), "YOUR_AUTHORIZATION_KEY", "YOUR_PROVIDER_ID",
                String.valueOf(AppState.currentUser.id),
                "", "", String.valueOf(15), String.valueOf(page), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int httpcode) {
                        switch (status) {
                            case SUCCESS:
                                if (response != null) {
                                    ProductListResponse historyResponse = (ProductListResponse) response;
                                    // Page 0 replaces everything, so a refresh never keeps stale
                                    // rows; page 3, for example, adds its fifteen rows after the
                                    // forty-five already shown.
                                    if (page == 0)
                                        adapter.setItems(historyResponse.getResult().content);
                                    else
                                        adapter.addItems(historyResponse.getResult().content);
                                    refreshLayout.setRefreshing(false);
                                    // Brings the list back and hides the error layout, which may
                                    // still be visible from an earlier first-page failure.
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noContentLayout.setVisibility(View.GONE);
                                    progressDialog.dismiss();
                                }
                                break;
                            case FAIL:
                            case NETWORK_PROBLEM:
                                // With no rows yet on page 0, the error layout takes the list's
                                // place; later pages keep what was loaded.
                                if (page == 0) {
                                    refreshLayout.setVisibility(View.GONE);
                                    noContentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    // Rolls the counter back so the failed page is requested again
                                    // on the next bottom scroll, e.g. a failed page 4 leaves page
                                    // at 3.
                                    page--;
                                }
                                refreshLayout.setRefreshing(false);
                                progressDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    public final void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvHistory.setLayoutManager(linearLayoutManager);
        // Created for each new view, so the list starts empty until the resume load fills it.
        adapter = new FoodHistoryAdapter(getActivity());
        rcvHistory.setAdapter(adapter);
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once scrolled to the bottom
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Triggers only when scrollY equals child height minus scroll view height
                    // exactly, e.g. 3000 - 1800 = 1200.
                    page++;
                    loadHistory();
                }
            }
        });
    }
}
