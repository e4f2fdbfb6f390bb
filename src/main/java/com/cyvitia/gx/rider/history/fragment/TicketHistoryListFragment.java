/*
 * Shows the rider's ticket history as a paged list, fifteen tickets per request, with
 * pull-to-refresh and an empty-state view. The page field is the shared state: onResume and a pull
 * reset it to 0, reaching the bottom of the scroll view raises it, and loadTickets sends it with
 * the request. The response callback reads page when the response arrives. It replaces the adapter
 * items for page 0, appends them otherwise, and steps page back after a failed later page. Tapping
 * a ticket opens its detail screen with the ticket id taken from the item label.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.cyvitia.gx.rider.history.activity.TicketHistoryDetailActivity;
import com.cyvitia.gx.rider.history.adapter.TicketHistoryAdapter;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.util.List;

import unnamed.AppState;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.TicketHistoryRequest;
import unnamed.TicketItem;
import unnamed.TicketListResponse2;

public class TicketHistoryListFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    NestedScrollView scrollView;
    RecyclerView rcvHistory;
    LinearLayout noContentLayout;

    private TicketHistoryAdapter adapter;
    /**
     * Zero-based page index sent with each request; 0 also tells the callback to replace the list
     * rather than append to it.
     */
    private int page = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ticket_fragment_ticket_history_list, container, false);
        ButterKnife.bind(this, v);
        // The listeners and adapter must exist before the first load in onResume, because the
        // callback writes to the adapter and to these views.
        initRefresh();
        initViews();
        return v;
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from the first page, so its results replace whatever was
                // shown.
                page = 0;
                loadTickets();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, the first included, loads from page 0, so the response replaces the adapter
        // items.
        page = 0;
        loadTickets();
    }

    private void loadTickets() {
        // Dismissed in the SUCCESS, FAIL and NETWORK_PROBLEM branches of the callback.
        progressDialog.show();
        // Page size and index go as strings; the callback reads the page field when the response
        // arrives, so it sees any change made to page since this call.
        new TicketHistoryRequest().fetchTicketHistory("", "", String.valueOf(15), String.valueOf(page), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object obj, int errorCode) {
                switch (status) {
                    case SUCCESS:{
                        // On SUCCESS the payload is expected to be a TicketListResponse2; any
                        // other type throws ClassCastException here.
                        List<TicketItem> tickets = ((TicketListResponse2) obj).getData().items;
                        if (tickets.size() > 0) {
                            if (page == 0) {

                                adapter.setItems(tickets);
                            } else {
                                adapter.addItems(tickets);
                            }

                            refreshLayout.setRefreshing(false);
                            refreshLayout.setVisibility(View.VISIBLE);
                            noContentLayout.setVisibility(View.GONE);
                        } else {
                            // An empty first page means there are no tickets, so the list is
                            // swapped for the empty-state layout; an empty later page leaves the
                            // loaded items in place.
                            if (page == 0) {
                                refreshLayout.setVisibility(View.GONE);
                                noContentLayout.setVisibility(View.VISIBLE);
                            }
                            refreshLayout.setRefreshing(false);
                        }
                        progressDialog.dismiss();
                        break;
                    }
                    case FAIL:
                        // On failure of a later page, the already loaded items stay on screen and
                        // that page is asked for again on the next scroll.
                        if (page == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        noContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        page--;
                    }
                        refreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        break;
                    case NETWORK_PROBLEM: {
                        // Handled the same way as FAIL: the empty-state view for the first page,
                        // otherwise page is stepped back so the next scroll asks for it again.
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
                    default:
                        break;
                }
            }
        });
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcvHistory.setLayoutManager(layoutManager);
        adapter = new TicketHistoryAdapter(getActivity(), new TicketHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), TicketHistoryDetailActivity.class);
                // The item label must parse as an int, or parseInt throws NumberFormatException;
                // the same id goes both into the intent and into AppState.currentRequest.
                intent.putExtra("mIdRequest", Integer.parseInt(adapter.getItemLabel(position)));
                AppState.currentRequest.request_id=Integer.parseInt(adapter.getItemLabel(position));
                startActivity(intent);
            }
        });
        rcvHistory.setAdapter(adapter);

        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Load the next page once the bottom of the list is reached
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Example: with a 2400-pixel child in a 1600-pixel scroll view this runs when
                    // scrollY is exactly 800, and page goes from 0 to 1.
                    page++;
                    loadTickets();
                }
            }
        });
    }

}
