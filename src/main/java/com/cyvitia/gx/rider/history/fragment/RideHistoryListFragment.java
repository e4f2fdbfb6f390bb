/*
 * Loads the signed-in user's ride history one page at a time and sorts each ride into a completed,
 * pending or filtered list. It then shows one of those lists in a RecyclerView, chosen by
 * currentTab. onCreateView binds the views, and initAdapters builds the lists and adapters, wires
 * the scroll listener, and then either reuses AppState.rideHistory or calls loadRides. Each
 * successful response is cached in AppState.rideHistory and passed to bindRideList.
 * Pull-to-refresh resets page to 0 and is capped by refreshCount, while scrolling to the bottom
 * moves page forward. A failed or empty later page moves page back one step.
 */
package com.cyvitia.gx.rider.history.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.activity.RideHistoryDetailActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.cyvitia.gx.rider.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AppState;
import unnamed.RideHistoryAdapter;
import unnamed.DialogCallback;
import unnamed.DialogHelper;
import unnamed.RideHistoryResponse;
import unnamed.RideRequest;
import unnamed.RideRequestManager;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.TicketHistoryRequest;
import unnamed.TimeFormatter;

/**
 * List of ride history tab
 * Show list of Ride details and bind to an adapter
 */

public class RideHistoryListFragment extends BaseFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and are used without null
     * checks everywhere below.
     */
    public NestedScrollView scrollView;
    public RecyclerView rcvHistory;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayout mErrorLayout;
    public TextView mTextViewNoData;
    /**
     * Set in onAttach. It is used for the adapters, toasts, dialogs and the request id helper.
     */
    public Context context;
    /**
     * rideList holds only the latest response page. initAdapters creates the other three lists and
     * passes each one to its adapter, and bindRideList changes them only through add and clear,
     * never by reassigning the fields.
     */
    public List<RideRequest> rideList, completedRides, pendingRides, filteredRides;

    //RecyclerView Adapters
    public RideHistoryAdapter completedAdapter;
    public RideHistoryAdapter pendingAdapter;
    public RideHistoryAdapter filteredAdapter;

    /**
     * Chooses which list bindRideList displays and which adapter showNetworkError checks. In this
     * class it is only ever set to 0, in initAdapters.
     */
    public int currentTab = 0;     //0 - Completed 1 - Selected Ride 2 Pending

    //ID helper for the selected ride request
    public RideRequestManager requestIdHelper;

    /**
     * Maximum number of swipe refreshes that actually reload. refreshCount is never reset in this
     * class, so swipes 1 to 3 reload and the 4th and later ones only stop the spinner.
     */
    public static final Integer MAX_REFRESH_COUNT = 3;

    /**
     * Zero-based page index sent with every request; each page asks for 15 rides.
     */
    public int page = 0;

    public int refreshCount = 0;

    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        // onAttach runs before onCreateView, so context is already set when initAdapters builds
        // the adapters with it.
        context = con;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.ride_fragment_ride_history_list, container, false);

        try {
            // Binding errors are only printed. The code below dereferences mSwipeRefreshLayout,
            // rcvHistory and scrollView, so those views must be present in the layout.
            ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This can start a network load before the refresh listener below is attached.
        initAdapters();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Pre-increment, so the first swipe makes the count 1 and is checked
                        // against the limit of 3.
                        ++refreshCount;

                        if (refreshCount <= MAX_REFRESH_COUNT) {
                            // A refresh always restarts at the first page. bindRideList then sees
                            // isRefreshing() and clears the old rows before adding new ones.
                            page = 0;
                            loadRides();
                        } else {
                            // Over the limit, both the swipe spinner and the progress dialog are
                            // cleared so the screen is not left looking busy.
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();
                        }
                    }
                }
        );

        return rootView;
    }

    /**
     * Load a page of rides
     */
    public void loadRides() {
        // progressDialog comes from BaseFragment. It stays up until the response callback
        // dismisses it.
        progressDialog.show();

        completedAdapter.notifyDataSetChanged();
        pendingAdapter.notifyDataSetChanged();
        filteredAdapter.notifyDataSetChanged();

        TicketHistoryRequest request = new TicketHistoryRequest();
        // AppState.currentUser must be non-null here.
        String userId = String.valueOf(AppState.currentUser.id);
        // Request arguments are the user id, a page size of 15, the current page index and two
        // empty strings. The callback below handles each ResponseStatus.
        request.getRideHistory(userId, String.valueOf(15), String.valueOf(page), "", "", new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object responseBody, int errorCode) {
                // Dismissed first, so the dialog closes whatever the status is.
                progressDialog.dismiss();
                switch (status) {
                    case SUCCESS:

                        // A SUCCESS body is expected to be a RideHistoryResponse. The cast throws
                        // otherwise.
                        RideHistoryResponse response = (RideHistoryResponse) responseBody;

                        rideList = response.getResult().content;

                        // Caches only this page. A recreated view that finds this non-null shows
                        // just these rides and skips the network.
                        AppState.rideHistory = rideList;

                        // Makes the list visible again after an earlier first-page failure hid it.
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        bindRideList(rideList);
                        break;

                    case FAIL:
                        // These three error codes open the profile error dialog, which leads back
                        // to WelcomeActivity, instead of showing the list error state.
                        if (errorCode == 401 || errorCode == 406
                                || errorCode == 429) {
                            showUserProfileError();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            progressDialog.dismiss();

                            // The error view replaces the list only when the first page fails, so
                            // a failed later page keeps rows already shown and is asked for again.
                            if (page == 0) {
                                mSwipeRefreshLayout.setVisibility(View.GONE);
                                mErrorLayout.setVisibility(View.VISIBLE);
                            } else {
                                page--;
                            }
                        }

                        break;

                    case NETWORK_PROBLEM:
                        // Steps page back so the next bottom scroll asks for the same page again.
                        // Page 0 stays at 0.
                        if (page > 0)
                            page--;
                        showNetworkError();
                        break;
                }
            }
        });
    }

    /**
     * Shows data load errors
     */
    public final void showNetworkError() {
        // The callback can arrive after the fragment has left its activity. In that case nothing
        // is touched, not even the toast.
        if (getActivity() != null && isAdded()) {
            progressDialog.dismiss();
            mSwipeRefreshLayout.setRefreshing(false);

            // The error layout appears only when the visible tab's adapter is empty, so rows
            // already shown stay on screen. The toast is shown in every case.
            switch (currentTab) {
                case 0:
                    if (completedAdapter.getItemCount() == 0)
                        mErrorLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (filteredAdapter.getItemCount() == 0)
                        mErrorLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (pendingAdapter.getItemCount() == 0)
                        mErrorLayout.setVisibility(View.VISIBLE);
                    break;
            }

            Toast.makeText(context, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Initialize the adapters and call to show history list
     */
    public final void initAdapters() {
        // Each new view starts on tab 0, the completed list.
        currentTab = 0;

        //Initiate the lists
        pendingRides = new ArrayList<>();
        completedRides = new ArrayList<>();
        filteredRides = new ArrayList<>();

        //Create the adapters for all listviews
        completedAdapter = new RideHistoryAdapter(context, completedRides);
        pendingAdapter = new RideHistoryAdapter(context, pendingRides);
        filteredAdapter = new RideHistoryAdapter(context, filteredRides);

        //Initiate the ID helper
        requestIdHelper = new RideRequestManager(context);

        // The layout manager and scroll listener are set before any data is bound.
        initRecyclerView();

        // A non-null cache means the history was loaded before, for example by a previous view of
        // this fragment. It is bound directly, without a request.
        if (AppState.rideHistory == null)
            loadRides();
        else {
            completedAdapter.notifyDataSetChanged();
            pendingAdapter.notifyDataSetChanged();
            filteredAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
            bindRideList(AppState.rideHistory);
        }
    }

    /**
     * Initialize the RecyclerView
     */
    public final void initRecyclerView() {
        // Each bind swaps adapters and changes contents, but setHasFixedSize only states that
        // those changes do not resize the RecyclerView itself.
        rcvHistory.setHasFixedSize(true);
        rcvHistory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        scrollView.setSmoothScrollingEnabled(true);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 2000 px of content in an 800 px viewport triggers at
                // scrollY 1200. Only an exact match counts, and each time it is reached another
                // page is requested.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    page++;
                    loadRides();
                }
            }
        });
    }

    /**
     * Prompt error modal with OK button
     */
    public final void showUserProfileError() {
        // The dialog's only action is confirm. It goes to the welcome screen, or shows the same
        // message as a toast if the fragment is no longer attached.
        DialogHelper.showMessage(context, context.getString(R.string.err_get_user_profile_new_msg),
                new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            goToWelcome(getActivity());
                        } else {
                            Toast.makeText(context, R.string.err_get_user_profile_new_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        );
    }

    /**
     * Checks the time difference
     *
     * @param strRequestedTime requested time
     * @return true if no more than 30 minutes have passed since the requested time
     */
    public static Boolean isWithin30Minutes(String strRequestedTime) {
        // Parsed with the server config's dateTimeLocal pattern. From bindRideList the string has
        // already been rewritten by TimeFormatter.format, so it must still match that pattern.
        Date rideTime = TimeFormatter.parse(strRequestedTime, AppState.serverConfig.dateTimeLocal);

        Calendar calTime = Calendar.getInstance();
        calTime.setTime(rideTime);

        // Milliseconds since the requested time. A time in the future gives a negative value and
        // so counts as within 30 minutes.
        long difference = Calendar.getInstance().getTimeInMillis() - calTime.getTimeInMillis();

        // 1800000 ms is 30 × 60 × 1000. With a ride at 10:00, the result at 10:20 is 1,200,000
        // (true), and at 10:31 it is 1,860,000 (false).
        if (difference > 1800000L)
            return false;
        else
            return true;
    }

    /**
     * Redirect to welcome activity and finish the current one
     *
     * @param activity Context
     */
    public final void goToWelcome(FragmentActivity activity) {
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);

        // Finishing the activity keeps the back button from returning to this history screen.
        activity.finish();
    }

    /**
     * Bind rides in to relevant tabs and listviews
     *
     * @param responseRidesList response data
     */
    public final void bindRideList(List<RideRequest> responseRidesList) {
        // Only a swipe refresh clears the lists. The first load and bottom-scroll pages are
        // appended to what is already there.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
            completedRides.clear();
            filteredRides.clear();
            pendingRides.clear();
        }

        if (responseRidesList != null && !responseRidesList.isEmpty()) {
            int numOfRides = responseRidesList.size();

            for (int i = 0; i < numOfRides; i++) {
                // Rides with an empty or literal "null" start or end address go into no list. Both
                // address fields must be non-null for these checks.
                if (responseRidesList.get(i).start_address.isEmpty() || responseRidesList.get(i).end_address.isEmpty() ||
                        responseRidesList.get(i).start_address.equals("null") || responseRidesList.get(i).end_address.equals("null")) {
                    continue;   //Skip the history since start address or end address is not clear
                }

                // The time is rewritten in place on the response objects. Those are the same
                // objects cached in AppState.rideHistory, so the cached entries now hold the
                // formatted value.
                responseRidesList.get(i).pick_up_time =
                        TimeFormatter.format(responseRidesList.get(i).pick_up_time);

                // Removes every ", null" part, so "12 Main St, null" becomes "12 Main St".
                String tmpEAddress = responseRidesList.get(i).end_address;
                if (tmpEAddress.contains(", null")) {
                    responseRidesList.get(i).end_address = tmpEAddress.replace(", null", "");
                }

                String tmpSAddress = responseRidesList.get(i).start_address;
                if (tmpSAddress.contains(", null")) {
                    responseRidesList.get(i).start_address = tmpSAddress.replace(", null", "");
                }

                // A ride with no status goes into no list.
                if (responseRidesList.get(i).status == null) {
                    String message = "onResponse: request id: " + responseRidesList.get(i).request_id;
                    continue;
                }

                // Cancelled and completed statuses always go to completed. For the in-progress and
                // waiting statuses, a pickup time more than 30 minutes in the past goes to
                // pending, and anything else goes to completed. For example, a BOOKING ride picked
                // up 45 minutes ago lands in pending. Statuses not listed here go into no list.
                switch (responseRidesList.get(i).status) {
                    case CANCEL_WAIT_TO_ACCEPT_BY_DRIVER:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_WAIT_TO_ACCEPT_BY_RIDER:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_WAIT_TO_ACCEPT_BY_ADMIN:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_BY_DRIVER_UNAVAILABLE:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_DRIVER_ARRIVING_BY_RIDER:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case CANCEL_DRIVER_ARRIVING_BY_ADMIN:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case COMPLETED_SUBMIT_BY_RIDER:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case COMPLETED:
                        completedRides.add(responseRidesList.get(i));
                        break;
                    case ON_RIDE:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case ON_RIDE_SEND_DROP_OFF_BY_DRIVER:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case ON_RIDE_SEND_DROP_OFF_BY_RIDER:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case BOOKING:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case DRIVER_ARRIVING:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case WAIT_TO_ACCEPT_BY_DRIVER:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case WAIT_TO_ACCEPT_BY_ADMIN:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                    case WAIT_TO_DRIVER_ARRIVE:
                        if (!isWithin30Minutes(responseRidesList.get(i).pick_up_time))
                            pendingRides.add(responseRidesList.get(i));
                        else
                            completedRides.add(responseRidesList.get(i));
                        break;
                }
            }

            // Only the list for currentTab is attached to rcvHistory. The other lists are still
            // filled but not shown.
            switch (currentTab) {
                case 0:
                    if (completedRides.size() != 0) {
                        completedAdapter.setOnItemClickListener(new RideHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // position indexes the same list the adapter was built on. The
                                // tapped ride is passed to RideHistoryDetailActivity through
                                // AppState.selectedRide.
                                AppState.selectedRide = completedRides.get(position);

                                String message = "onItemClick: item id: " + completedRides.get(position).request_id;

                                Intent intentHistoryDetail = new Intent(getActivity(), RideHistoryDetailActivity.class);
                                startActivity(intentHistoryDetail);
                            }
                        });

                        // setAdapter is called again on every bind, including appended pages, so
                        // the RecyclerView picks up the grown list.
                        rcvHistory.setAdapter(completedAdapter);
                    } else {
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    //Check the requestID is with in the RideRequest list
                    if (requestIdHelper.getRequestId() != -1) {

                        // Writes into AppState.currentRequest, which must already be non-null.
                        AppState.currentRequest.request_id = requestIdHelper.getRequestId();

                        // Searches the whole response page, including rides skipped above for
                        // address or status. Matches are appended to filteredRides without
                        // clearing it unless this is a refresh.
                        for (int i = 0; i < responseRidesList.size(); i++) {
                            if (responseRidesList.get(i).request_id == AppState.currentRequest.request_id) {
                                filteredRides.add(responseRidesList.get(i));
                            }
                        }

                        if (filteredRides.size() != 0) {
                            filteredAdapter.setOnItemClickListener(new RideHistoryAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                    AppState.selectedRide = filteredRides.get(position);

                                    Intent rideHistoryDetail = new Intent(getActivity(), RideHistoryDetailActivity.class);
                                    startActivity(rideHistoryDetail);
                                }
                            });

                            rcvHistory.setAdapter(filteredAdapter);
                        } else {
                            // With no match, the list is hidden and the error layout is shown in
                            // its place.
                            mErrorLayout.setVisibility(View.VISIBLE);
                            rcvHistory.setVisibility(View.GONE);
                            rcvHistory.setVisibility(View.GONE);
                        }

                    } else {
                        mErrorLayout.setVisibility(View.VISIBLE);
                        rcvHistory.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (pendingRides.size() != 0) {
                        pendingAdapter.setOnItemClickListener(new RideHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                AppState.selectedRide = pendingRides.get(position);

                                Intent rideHistoryDetail = new Intent(getActivity(), RideHistoryDetailActivity.class);
                                startActivity(rideHistoryDetail);
                            }
                        });

                        rcvHistory.setAdapter(pendingAdapter);
                    } else {
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        } else if (page == 0) {
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }
}
