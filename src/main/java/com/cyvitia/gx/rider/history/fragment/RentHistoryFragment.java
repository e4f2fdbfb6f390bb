/*
 * Shows the signed-in user's rent history as a vertical list inside a scroll view, fetched from
 * TicketHistoryRequest in pages of 15. Coming back to the screen and pulling to refresh both reset
 * page to 0 and reload, which replaces the adapter's items. Reaching the bottom of the scroll view
 * raises page and appends the next page's items. The page field is the state these paths share:
 * the response callback reads it to choose between replacing and appending, and a failed later
 * page steps it back.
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
import com.cyvitia.gx.rider.history.adapter.RentHistoryAdapter;
import com.cyvitia.gx.rider.ui.BaseFragment;

import unnamed.AppState;
import unnamed.RentHistoryResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.TicketHistoryRequest;

/**
 * Paged list of the rent history, 15 items per page, with pull-to-refresh and load-more on scroll;
 * the pattern of the express and food lists.
 */
public class RentHistoryFragment extends BaseFragment {
    /**
     * Zero-based page index sent to the server. Resume, refresh, the scroll listener and a failed
     * load change it, and the response callback reads it when the answer arrives, not when the
     * request was sent.
     */
    public int page = 0;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public RecyclerView rcvHistory;
    public LinearLayout noContentLayout;
    /**
     * Created in setupList during onCreateView, so it exists before onResume makes the first
     * loadHistory call.
     */
    public RentHistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_fragment_rent_history, container, false);
        // Binds the view fields before setupRefresh and setupList use them; the order of these
        // three calls matters.
        ButterKnife.bind(this, view);
        setupRefresh();
        setupList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen starts again at the first page, so the list is replaced
        // rather than appended to.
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
        // Each handled branch of the callback dismisses this dialog, success and failure alike.
        progressDialog.show();
        new TicketHistoryRequest().getRentHistory(String.valueOf(AppState.currentUser.id), String.valueOf(15),
                String.valueOf(page), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int httpcode) {
                        switch (status) {
                            case SUCCESS:
                                if (response != null) {
                                    RentHistoryResponse historyResponse = (RentHistoryResponse) response;
                                    // Page 0 (resume or refresh) replaces the list with the new
                                    // content. Any later page adds its items after those already
                                    // shown; e.g. after two scrolls to the bottom, page is 2 and
                                    // its 15 items follow the first 30.
                                    if (page == 0)
                                        adapter.setItems(historyResponse.getResult().content);
                                    else
                                        adapter.addItems(historyResponse.getResult().content);
                                    // Shows the list again, undoing the empty state that an
                                    // earlier failed first page may have left.
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    noContentLayout.setVisibility(View.GONE);
                                }
                                // Stops the pull-to-refresh spinner whatever the outcome, so a
                                // later pull can start again.
                                refreshLayout.setRefreshing(false);
                                progressDialog.dismiss();
                                break;
                            case FAIL:
                            case NETWORK_PROBLEM:
                                // A failed first page leaves nothing to show, so the empty layout
                                // replaces the list. A failed later page keeps the list and undoes
                                // the scroll's increment, so the next scroll to the bottom asks
                                // for the same page again.
                                if (page == 0) {
                                    refreshLayout.setVisibility(View.GONE);
                                    noContentLayout.setVisibility(View.VISIBLE);
                                } else {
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
        adapter = new RentHistoryAdapter();
        rcvHistory.setAdapter(adapter);
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's measured height minus the
                // scroll view's own height; e.g. a 3000 px list in a 1200 px view reaches it at
                // scrollY 1800. Only an exact match loads a page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    loadHistory();
                }
            }
        });
    }
}
