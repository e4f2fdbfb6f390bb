/*
 * Runs one ticket request from the "waiting for a driver" screen until a driver books it, the
 * rider cancels or the search times out. onActivityCreated calls fetchNearbyDrivers. When drivers
 * are found, a delayed message on mRequestHandler calls requestTicket, and createRequestInFirebase
 * then writes the request node and attaches a live status listener. That listener and the delayed
 * messages on mWaitForDriverHandler move the driver queue forward through
 * checkAndRequestNextDriver, assignDriver and requestToADriver. All steps read and write the
 * shared AppState.ticketRequest, whose status decides each branch. Both the cancel path and the
 * timeout path set that status first, clear queued messages and then finish in
 * updateCancelRequestToFb.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.activity.TicketCreateTripActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelTripApi;
import unnamed.CompanyInfo;
import android.support.v4.content.ContextCompat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import unnamed.DriverListResponse;
import unnamed.DriverProfile;
import unnamed.FirebaseDatabaseProvider;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.NearbyDriversApi;
import unnamed.NotificationHelper;
import unnamed.ProductImageResolver;
import unnamed.RequestCacheHelper;
import unnamed.RequestPayload;
import unnamed.RequestResponse4;
import unnamed.RequestSnapshot;
import unnamed.RequestStatus;
import unnamed.RequestType2;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import com.google.firebase.database.ValueEventListener;

/**
 * The host activity must implement RequestListener, because onAttach(Activity) casts it. It must
 * also be a TicketCreateTripActivity, because requestTicket and the BOOKING branch cast
 * getActivity() to that type.
 */
public class TicketWaitToAcceptFragment extends BaseFragment {
    /**
     * Bundle key for the size of the candidate list; on restore, only whether the size is above
     * zero matters, since that skips the fetch.
     */
    private static final String ARG_LIST_DRIVERS_SIZE = "listDrivers";
    /**
     * Bundle key for the request id; on restore it is copied into mRequestId only when it is
     * non-zero.
     */
    private static final String ARG_REQUEST_ID = "requestID";
    @BindView(R.id.imgProduct)
    public ImageView imgProduct;
    @BindView(R.id.textPickUp)
    public TextView mTextPickUp;
    @BindView(R.id.textDropOff)
    public TextView mTextDropOff;
    @BindView(R.id.textFare)
    public TextView mTextFare;
    @BindView(R.id.textNumOfDrivers)
    public TextView mTextNumOfDrivers;
    @BindView(R.id.loadingDrivers)
    public ProgressBar loadingDriversProgressBar;
    @BindView(R.id.btnCancel)
    public RelativeLayout mBtnCancel;
    @BindView(R.id.img_driver)
    public ImageView mImageDriver;
    @BindView(R.id.text_driver_name)
    public TextView mTextDriverName;
    @BindView(R.id.trip_end_points)
    public LinearLayout mTripEndpointsLayour;
    @BindView(R.id.driverInfoLayout)
    public LinearLayout mDriverInfoLayout;
    @BindView(R.id.text_request_msg)
    public TextView mTextRequestMsg;
    @BindView(R.id.text_wait_for_acceptance)
    public TextView mTextWaitForAcceptance;

    /**
     * Ripple animation that runs from the moment the request is submitted until it is cancelled,
     * times out or is booked.
     */
    @BindView(R.id.circle)
    public RippleBackground mCircle;
    /**
     * Set in onAttach(Activity); it is told when the request ends without a booking.
     */
    public RequestListener mListener;
    /**
     * Queue of candidate drivers from the nearby-drivers response; checkAndRequestNextDriver
     * removes index 0 on each call, so the list shrinks as drivers are tried. It stays null until
     * a fetch succeeds.
     */
    public List<DriverProfile> mCurrentDrivers;
    /**
     * Last driver profile read by checkAndRequestNextDriver; the BOOKING branch copies it into the
     * ticket request.
     */
    public DriverProfile mDriver;
    public RelativeLayout mBtnCancelRequesting;
    public Context mContext;
    /**
     * Carries message 2 (try the next driver if the status is still SENDING_REQUEST_TO_DRIVER) and
     * message 3 (the acceptance wait has expired).
     */
    public Handler mWaitForDriverHandler;
    /**
     * Carries message 1, which submits the ticket once the driver list has loaded.
     */
    public Handler mRequestHandler;
    /**
     * Request node under requestTicketNode, keyed by request_id; it is reassigned by
     * createRequestInFirebase and by updateCancelRequestToFb.
     */
    public DatabaseReference mRequestRef;
    /**
     * Set once the m_driver_id write succeeds; mAcceptTimer reads it to decide whether to cancel.
     */
    public boolean mDriverAssigned = false;
    public CountDownTimer mAcceptTimer;
    /**
     * Set once the request_candidates write succeeds; mRequestTimer reads it to decide whether to
     * cancel.
     */
    public boolean mDriverRequested = false;
    public CountDownTimer mRequestTimer;
    public ValueEventListener mRequestValueListener;
    /**
     * True between onStop and onResume; a booking sends a system notification only while this is
     * true.
     */
    public boolean mIsInBackground = false;
    /**
     * Zero means the fragment holds no active request. assignDriver and the restored state set it,
     * and the booking and cancel callbacks reset it to zero.
     */
    public int mRequestId = 0;

    public TicketWaitToAcceptFragment() {
        new ArrayList<>();
    }

    public final void startEmptyCountdown() {
        new CountDownTimer(5000, 500) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

            }
        }.start();
    }

    /**
     * Without saved state, or when the saved list size is 0, this binds addresses and fare and
     * starts the driver fetch. For example, a saved listDrivers of 3 skips the fetch and only
     * restores the request id.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean needFetchData = true;
        if (savedInstanceState != null) {
            int listDriversSize = savedInstanceState.getInt(ARG_LIST_DRIVERS_SIZE, 0);
            final int requestID = savedInstanceState.getInt(ARG_REQUEST_ID, 0);
            if (requestID != 0) {
                mRequestId = requestID;
            }
            if (listDriversSize > 0) {
                needFetchData = false;
            }
        }
        if (needFetchData) {
            // Stops the ripple so it does not run before message 1 starts it for the actual
            // request.
            stopRippleAnimation();
            bindAddressName();
            bindFare();
            fetchNearbyDrivers();
        }

    }

    /**
     * Keeps the context that later toasts, notifications, string lookups and the broadcast manager
     * use.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Only clicks on btn_cancel_requesting are handled here, and they cancel the pending request;
     * any other id is left to BaseFragment.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel_requesting:
                cancelRequest();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View parentView = inflater.inflate(R.layout.ticket_fragment_ticket_wait_to_accept, container, false);
        MediaPlayer bugleTune = MediaPlayer.create(getContext(), R.raw.bugle_tune);
        ButterKnife.bind(this, parentView);
        setToolbarTitle();
        // This view is looked up by hand rather than bound; setCancelEnabled checks it for null
        // for that reason.
        mBtnCancelRequesting = parentView.findViewById(R.id.btn_cancel_requesting);
        mBtnCancel.setOnClickListener(this);
        loadingDriversProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary_new), PorterDuff.Mode.SRC_IN);
        // Must run before onActivityCreated, because the fetch callback posts to mRequestHandler
        // and the handler must already exist.
        createHandlers();
        // Also writes the resolved id into ticketRequest.m_product_province_id as a side effect.
        int rideId = resolveProductRideId();
        imgProduct.setImageResource(ProductImageResolver.getImageResource(getContext(), AppState.products, rideId));
        // The cancel button stays disabled until updateDriverList receives a response.
        setCancelEnabled(false);
        return parentView;
    }

    /**
     * Queued messages are cleared only when neither mRequestId nor ticketRequest.request_id is
     * positive, meaning no request was created. Once a request exists, pending driver-search
     * messages stay queued.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        final String LOG_TAG = "onDestroy";
        String logMessage = LOG_TAG + ": mRequestID: " + mRequestId + "\n request_id: " + AppState.ticketRequest.request_id;
        if (mRequestId <= 0 && AppState.ticketRequest.request_id <= 0) {
            removeHandlerCallbacks();
        }
    }

    /**
     * When a request exists and the fragment is still attached, a notification tells the rider
     * that the wait continues in the background.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if ((mRequestId > 0 || AppState.ticketRequest.request_id > 0) && isAdded()) {
            NotificationHelper.sendNotification(mContext, mContext.getString(R.string.notify_mess_request_wait_driver_confirm_in_background));
        }
    }

    /**
     * Clearing the flag means status changes that arrive while the screen is visible do not post
     * notifications.
     */
    @Override
    public void onResume() {
        super.onResume();
        mIsInBackground = false;

        final String LOG_TAG = "onResume";
        String requestIdLog = LOG_TAG + ": instance request_id: " + AppState.ticketRequest.request_id;
        String instanceRequestIdLog = LOG_TAG + ": instance request_id: " + AppState.ticketRequest.request_id;
    }

    /**
     * State is saved only after a successful fetch has set mCurrentDrivers; the id comes from
     * AppState rather than mRequestId.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentDrivers != null) {
            int listDriversSize = mCurrentDrivers.size();
            outState.putInt(ARG_LIST_DRIVERS_SIZE, listDriversSize);
            outState.putInt(ARG_REQUEST_ID, AppState.ticketRequest.request_id);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsInBackground = true;
    }


    /**
     * Starts the app's launch intent with its flags cleared and its package removed. If the screen
     * is off, it also takes a short wake lock so the screen turns on.
     */
    public final void bringAppToFront() {
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rider");

        intent.setFlags(0);
        intent.setPackage(null);
        startActivity(intent);
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isScreenOn()) {
            // FULL_WAKE_LOCK together with ACQUIRE_CAUSES_WAKEUP switches the screen on;
            // acquire(2000) releases itself after 2000 ms, so no explicit release follows.
            PowerManager.WakeLock wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "MyLock");
            wakeLock.acquire(2000);
        }
    }

    /**
     * Unregisters mCancelReceiver from the local broadcast manager; the cancel branch of that
     * receiver calls this after handling a cancel.
     */
    public final void removeCancelReceiver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mCancelReceiver);
    }

    /**
     * Final step shared by cancelRequest and handleRequestTimeOut; the caller must already have
     * set ticketRequest.status. It resolves the id, detaches the live status listener, writes
     * status and m_driver_id -1 to the node, and then reads the node once to decide the outcome.
     */
    public void updateCancelRequestToFb() {
        final String LOG_TAG = "updateCancelOrTimeOutRequestToFb";
        // If AppState holds no id (0 or below), mRequestId supplies it. For example, request_id 0
        // with mRequestId 57 makes the node key "57".
        checkAndUpdateRequestID();


        String requestIdLog = "updateCancelRequestToFb - request id: " + AppState.ticketRequest.request_id;
        // Detaching here stops the live listener from reacting to this write or to any later
        // change on the node.
        if (mRequestValueListener != null) {
            mRequestRef.removeEventListener(mRequestValueListener);
        }
        mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestTicketNode).child(String.valueOf(AppState.ticketRequest.request_id));
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", AppState.ticketRequest.status);
        map.put("m_driver_id", -1);
        mRequestRef.updateChildren(map);

        // This one-shot read runs after the update is queued. It branches on the local status, not
        // on the snapshot, and does nothing when the node does not exist.
        mRequestRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    String valueLog = "updateCancelRequestToFb - onDataChange - value: " + dataSnapshot.getValue();
                    // A timeout cancels the trip on the server and shows the busy dialog, while a
                    // rider cancel cancels it and notifies the listener. Other statuses do
                    // nothing.
                    if (AppState.ticketRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT) {
                        //cancel trip on server and show busy dialog
                        stopRippleAnimation();
                        mRequestId = 0;
                        cancelTripAndShowBusy();
                    } else if (AppState.ticketRequest.status == RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER) {
                        //cancel trip on server and notify
                        stopRippleAnimation();
                        mRequestId = 0;
                        cancelTripAndNotify(true);

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Switches the card to show only the request message once submission starts.
     */
    public final void showRequestMessageOnly() {
        mTripEndpointsLayour.setVisibility(View.GONE);
        mDriverInfoLayout.setVisibility(View.GONE);
        mTextRequestMsg.setVisibility(View.VISIBLE);
    }


    public void bindAddressName() {
        String logMessage = "bindAddressName - start: " + AppState.ticketRequest.start_address + " - end: " + AppState.ticketRequest.end_address;
        mTextPickUp.setText(AppState.ticketRequest.start_address);
        mTextDropOff.setText(AppState.ticketRequest.end_address);

    }


    /**
     * Builds "<first name> (<status text>)", where the status text exists only for ON_TRIP and
     * IDLE. Any other status, or a detached activity, leaves empty parentheses.
     */
    public final void bindDriverName() {
        String prefTitle;
        switch (mDriver.driverTripStatus) {
            case ON_TRIP:
                prefTitle = getActivity() != null ? getActivity().getString(R.string.msg_driver_on_trip) : "";
                break;
            case IDLE:
                prefTitle = getActivity() != null ? getActivity().getString(R.string.msg_driver_idle) : "";
                break;
            default:
                prefTitle = "";
        }
        String driverName = String.format("%s (%s)", mDriver.first_name, prefTitle);
        mTextDriverName.setText(driverName);
    }

    /**
     * Shows receipt.total_charged; it is called again after createRequestInFirebase recomputes
     * that value.
     */
    public void bindFare() {
        String total = FareUtils.formatFare(AppState.ticketRequest.receipt.total_charged);
        mTextFare.setText(total);
    }


    /**
     * Caches the request, sets status CANCEL_WAIT_TO_ACCEPT_BY_RIDER and clears queued messages so
     * no retry or next-driver step fires. The status must be set before updateCancelRequestToFb,
     * whose read callback branches on it.
     */
    public void cancelRequest() {
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.ticketRequest);
        stopRippleAnimation();
        AppState.ticketRequest.status = RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER;
        removeHandlerCallbacks();
        updateCancelRequestToFb();
    }


    /**
     * Pops the first candidate and reads that driver's live node once. For example, with [A, B] it
     * shows 2, removes A and checks A's status. An empty list or a read error leads to the timeout
     * path.
     */
    public final void checkAndRequestNextDriver() {
        // The count is shown before the removal, so it includes the driver about to be checked.
        mTextNumOfDrivers.setText(String.valueOf(mCurrentDrivers.size()));
        if (!mCurrentDrivers.isEmpty()) {
            final DriverProfile driverProfile = mCurrentDrivers.remove(0);
            String logMessage = "TripWaitToAcceptFragment - checkAndRequestNextDriverOnline: " + driverProfile.first_name;
            FirebaseDatabaseProvider.getInstance(getActivity())
                    .getDatabase()
                    .getReference(AppState.serviceContent.firebaseURL.driversNode)
                    .child(String.valueOf(driverProfile.id))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            mDriver = dataSnapshot.getValue(DriverProfile.class);
                            // A null profile skips this driver and moves straight to the next
                            // one.
                            if (mDriver != null) {
                                bindDriverName();
                                switch (mDriver.driverTripStatus) {
                                    case IDLE:
                                        //driver is idle --> request ticket to this driver
                                        mWaitForDriverHandler.sendEmptyMessageDelayed(2, 10000);
                                        assignDriver(String.valueOf(driverProfile.id));
                                        break;
                                    case ON_TRIP:
                                        //skip this driver and move to the next
                                        mWaitForDriverHandler.sendEmptyMessageDelayed(2, 3000);
                                        break;
                                    default:
                                        // Any other trip status skips the driver at once, with no
                                        // delay.
                                        checkAndRequestNextDriver();
                                }
                            } else {
                                checkAndRequestNextDriver();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            handleRequestTimeOut();
                        }
                    });
        } else {
            handleRequestTimeOut();
        }
    }

    /**
     * Fills AppState's request id from mRequestId only when the shared copy is 0 or negative; a
     * positive id is never overwritten.
     */
    public final void checkAndUpdateRequestID() {
        if (AppState.ticketRequest.request_id <= 0) {
            AppState.ticketRequest.request_id = mRequestId;
        }
    }


    /**
     * An external cancel is acted on only while the request is WAIT_TO_ACCEPT_BY_DRIVER or
     * SENDING_REQUEST_TO_DRIVER; in other statuses the broadcast is ignored. After cancelling, the
     * receiver brings the app forward, clears messages and unregisters itself.
     */
    public final BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action.equals("REQUEST_RECEIVER_CANCEL_TRIP")) {
                    switch (AppState.ticketRequest.status) {
                        case WAIT_TO_ACCEPT_BY_DRIVER:
                        case SENDING_REQUEST_TO_DRIVER:
                            // stop require or cancel current trip
                            cancelRequest();
                            bringAppToFront();
                            removeHandlerCallbacks();
                            removeCancelReceiver();
                            break;
                    }
                } else if (action.equals("REQUEST_RECEIVER_TURN_SCREEN_ON")) {
                    bringAppToFront();
                }
            }

        }
    };

    /**
     * Queries drivers near the pickup point for the province, product and user access level. A
     * non-empty result schedules message 1 after 5000 ms, and an empty one shows the busy dialog.
     * Failure and network errors report cancellation to the host.
     */
    public final void fetchNearbyDrivers() {
        NearbyDriversApi api = new NearbyDriversApi();
        api.getNearbyDrivers(AppState.currentAddress.province.code,
                AppState.ticketRequest.start_longitude,
                AppState.ticketRequest.start_latitude,
                AppState.ticketRequest.product_name,
                AppState.currentUser.user_access,
                new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus responseStatus, Object data, int httpCode) {
                        // The response can arrive after the fragment is detached; returning early
                        // avoids touching views and resources.
                        if (!isAdded()) {
                            return;
                        }
                        switch (responseStatus) {
                            case SUCCESS:
                                DriverListResponse driverListResponse = (DriverListResponse) data;
                                loadingDriversProgressBar.setVisibility(View.GONE);
                                // Stores the list even when it is null or empty, and enables the
                                // cancel button.
                                updateDriverList(driverListResponse.getResult().content);
                                if (driverListResponse.getResult().content != null && driverListResponse.getResult().content.size() > 0) {
                                    mRequestHandler.sendEmptyMessageDelayed(1, 5000);
                                } else {
                                    showMessageDialog(getString(R.string.driver_is_busy));
                                }
                                break;

                            case FAIL:
                                // HTTP 406 gets its own toast saying the pickup is too far; every
                                // FAIL still ends the request through the listener.
                                if (httpCode == 406) {
                                    Toast.makeText(mContext, getString(R.string.pick_up_location_too_far), Toast.LENGTH_SHORT).show();
                                }
                                mListener.onRequestCancelled();
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(mContext, getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                mListener.onRequestCancelled();
                        }
                    }
                });
    }

    /**
     * Starts from the general product list. When selectedCompanyIndex is above 0, the company's
     * product at selectedPositionInGroup overrides it. For example, index 2 looks up
     * companies.get(2).companyId in companyProducts.
     */
    public final int resolveProductRideId() {
        int productRideId = AppState.products.get(AppState.selectedProductIndex).productRideId;
        if (AppState.selectedCompanyIndex > 0) {
            CompanyInfo companyInfo = AppState.companies.get(AppState.selectedCompanyIndex);
            productRideId = AppState.companyProducts.get(companyInfo.companyId).get(AppState.selectedPositionInGroup).productRideId;
        }
        AppState.ticketRequest.m_product_province_id = String.valueOf(productRideId);
        return productRideId;
    }

    public void stopRippleAnimation() {
        mCircle.stopRippleAnimation();
    }

    /**
     * Both handlers bind to the looper of the thread that creates them, which is the UI thread in
     * onCreateView. Returning false lets the Handler's own handleMessage run after each callback.
     */
    public final void createHandlers() {
        mRequestHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    startRippleAnimation();
                    showRequestMessageOnly();
                    requestTicket();
                }
                return false;
            }
        });

        mWaitForDriverHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                final String LOG_TAG = "mWaitForDriverHandler";
                String logMessage = "TripWaitToAcceptFragment - " + LOG_TAG + " - handleMessage: " + message.what + "\n Instance.ticketRequest.status: " + AppState.ticketRequest.status;
                // Message 2 does something only while the request is still being offered; after an
                // acceptance or a cancel it is dropped.
                if (message.what == 2 && AppState.ticketRequest.status == RequestStatus.SENDING_REQUEST_TO_DRIVER) {
                    checkAndRequestNextDriver();
                }
                if (message.what == 3) {
                    // Message 3 fires after the acceptance wait. If no booking arrived, the
                    // request goes back to SENDING, locally and in Firebase, and the next driver
                    // is tried once the write succeeds.
                    if (AppState.ticketRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER) {
                        AppState.ticketRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                        //set request's status to SENDING_REQUEST_TO_DRIVER
                        mRequestRef
                                .child("status")
                                .setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER)
                                .addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        checkAndRequestNextDriver();
                                    }
                                });
                    }
                }
                return false;
            }
        });
    }

    /**
     * The sentOnce flag is captured by each new listener, so every request starts with false. Only
     * the first SENDING snapshot starts the driver loop; later SENDING writes, including those
     * from message 3 and the mismatch branch, are ignored here.
     */
    public final void initRequestListener() {
        final boolean[] sentOnce = {false};
        mRequestValueListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if (dataSnapshot.exists()) {
                    final String LOG_TAG = "WaitToAcceptFragment";

                    RequestSnapshot request = null;
                    try {
                        // A snapshot that cannot be parsed is logged and then ignored, because
                        // request stays null.
                        request = dataSnapshot.getValue(RequestSnapshot.class);
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "onDataChange: Exception when try to read request: " + e.getMessage());
                        e.printStackTrace();
                    }
                    if (request != null) {
                        switch (request.status) {
                            case SENDING_REQUEST_TO_DRIVER:
                                if (!sentOnce[0]) {
                                    sentOnce[0] = true;
                                    checkAndRequestNextDriver();
                                    mTextRequestMsg.setText(mContext.getString(R.string.mess_request_sending));
                                }
                                break;
                            case WAIT_TO_ACCEPT_BY_DRIVER:
                                // A confirmation from a driver other than the assigned one puts
                                // the status back to SENDING. For example, m_driver_id 12 with
                                // driver_confirmed_id 9 is a mismatch, while a confirmed id of 0
                                // is not.
                                if (request.driver_confirmed_id != 0 && request.m_driver_id != request.driver_confirmed_id) {
                                    mRequestRef
                                            .child("status")
                                            .setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER);
                                    break;
                                } else {
                                    AppState.ticketRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER;
                                    // Waits the configured time plus 3 s before message 3 checks
                                    // for a booking; for example, 20000 ms becomes 23000 ms.
                                    int timeWait = AppState.waitTimeMillis + 3000;
                                    mWaitForDriverHandler.sendEmptyMessageDelayed(3, timeWait);
                                    mTextRequestMsg.setText(mContext.getString(R.string.mess_request_wait_driver_confirm));
                                }
                                break;
                            case BOOKING:
                                stopRippleAnimation();
                                mRequestId = 0;
                                String backgroundLog = "onDataChange: mIsInBackground: is attach with activity: " + isAdded();
                                // Notification only when the screen is in the background and the
                                // fragment is still attached.
                                if (mIsInBackground && isAdded()) {
                                    NotificationHelper.sendNotification(mContext, getString(R.string.msg_driver_accept_a_ride));
                                }
                                AppState.ticketRequest.status = request.status;
                                AppState.ticketRequest.driver_id = request.m_driver_id;
                                // mDriver is the last profile checked; fetchDriverProfile later
                                // replaces it with a fresh read of the assigned driver.
                                AppState.ticketRequest.driver = mDriver;
                                // Clears pending messages 2 and 3 so the search stops after the
                                // booking.
                                removeHandlerCallbacks();
                                fetchDriverProfile(AppState.ticketRequest.driver_id);
                                if (getActivity() != null) {
                                    ((TicketCreateTripActivity)getActivity()).fetchTicketDetail();
                                }
                                AppState.onTicketBooked();
                                // Detaches so no further snapshots reach the branches above.
                                if (mRequestValueListener != null) {
                                    mRequestRef.removeEventListener(mRequestValueListener);
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
    }

    /**
     * Sends the id and status as strings; the busy dialog appears whatever the response status, as
     * long as an activity is attached.
     */
    public final void cancelTripAndShowBusy() {
        CancelTripApi api = new CancelTripApi();
        api.cancelTrip(String.valueOf(AppState.ticketRequest.request_id), String.valueOf(AppState.ticketRequest.status), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus responseStatus, Object data, int httpCode) {
                if (getActivity() != null) {
                    showMessageDialog(getString(R.string.driver_is_busy));
                }
            }
        });
    }

    /**
     * A null token removes every queued message and callback on both handlers; createHandlers must
     * already have run.
     */
    public final void removeHandlerCallbacks() {
        mWaitForDriverHandler.removeCallbacksAndMessages(null);
        mRequestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * On success, the server's request_id and the rider's details are stored in the shared
     * request, the btnCancel button is dimmed and disabled, and the Firebase node is created.
     * Failure goes to the timeout path.
     */
    public final void requestTicket() {
        if (getActivity() == null) {
            return;
        }
        mTextWaitForAcceptance.setText(R.string.msg_wait_for_acceptance);
        TicketCreateTripActivity ticketTripActivity = (TicketCreateTripActivity) getActivity();
        ticketTripActivity.submitTrip(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus responseStatus, Object data, int httpCode) {
                switch (responseStatus) {
                    case SUCCESS:
                        RequestResponse4 requestResponse = (RequestResponse4) data;
                        AppState.ticketRequest.request_id = requestResponse.getResult().request.request_id;
                        // The status must be SENDING before createRequestInFirebase builds its
                        // payload, because the listener's first SENDING snapshot starts the driver
                        // loop.
                        AppState.ticketRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                        AppState.ticketRequest.request_type = RequestType2.PICK_UP_LATER_BY_RIDER;
                        AppState.ticketRequest.rider_id = AppState.currentUser.id;
                        AppState.ticketRequest.rate_for_rider = String.valueOf(AppState.currentUser.rate);
                        mBtnCancel.setEnabled(false);
                        mBtnCancel.setAlpha(0.6f);
                        createRequestInFirebase();
                        break;
                    case FAIL:
                    case NETWORK_PROBLEM:
                        handleRequestTimeOut();
                        break;
                }
            }
        });
    }

    /**
     * Recomputes the receipt and writes the full request to its node, then attaches the live
     * status listener. The total is estimate_fare minus promo_cost with a floor of 0: 50000 -
     * 10000 gives 40000, and 50000 - 60000 gives 0.
     */
    public void createRequestInFirebase() {
        mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity())
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestTicketNode)
                .child(String.valueOf(AppState.ticketRequest.request_id));
        String logMessage = "mdbRequestRef: " + mRequestRef + " - request - request_id: " + AppState.ticketRequest.request_id;

        // A null or empty owed amount becomes "0.0" so that parseDouble below gets a number.
        if (AppState.currentUser.total_owed == null || AppState.currentUser.total_owed.isEmpty()) {
            AppState.currentUser.total_owed = "0.0";
        }
        AppState.ticketRequest.receipt.total_owed = Double.parseDouble(AppState.currentUser.total_owed);
        double total_cost = AppState.ticketRequest.estimate_fare - AppState.ticketRequest.promo_cost;
        if (total_cost < 0) {
            total_cost = 0;
        }
        AppState.ticketRequest.receipt.total_charged = total_cost;
        bindFare();

        RequestPayload requestPayload = new RequestSnapshot(AppState.ticketRequest);
        requestPayload.device_info_rider = AppState.deviceInfo;

        mRequestRef.setValue(requestPayload);
        // The listener is created and attached only after setValue; each new request gets a fresh
        // listener with its own sentOnce flag.
        initRequestListener();
        mRequestRef.addValueEventListener(mRequestValueListener);
    }

    /**
     * Same steps as cancelRequest but with status WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT, which makes
     * updateCancelRequestToFb end in the busy dialog.
     */
    public final void handleRequestTimeOut() {
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.ticketRequest);
        AppState.ticketRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT;
        String logMessage = "requestTimeOut: Instance.ticketRequest_id: " + AppState.ticketRequest.request_id;
        removeHandlerCallbacks();
        updateCancelRequestToFb();
    }

    /**
     * Requires an AppCompatActivity with a support action bar; it is called from onCreateView.
     */
    public void setToolbarTitle() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.trip_toolbar_requesting));
    }

    public void startRippleAnimation() {
        mCircle.startRippleAnimation();
    }

    /**
     * The cast requires the host to implement RequestListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (RequestListener) activity;
    }

    /**
     * Writes the driver id into m_driver_id on the request node, and once the write succeeds,
     * offers the request to that driver. A 5-second timer with 500 ms ticks stops itself once the
     * write is confirmed, and cancels the request if the write is not confirmed by the end.
     */
    public final void assignDriver(final String driverId) {
        checkAndUpdateRequestID();
        mRequestId = AppState.ticketRequest.request_id;
        // The node key is mRequestId, which was just copied from the resolved request_id.
        FirebaseDatabaseProvider.getInstance(getActivity())
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestTicketNode)
                .child(String.valueOf(mRequestId))
                .child("m_driver_id")
                .setValue(Integer.parseInt(driverId)).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mDriverAssigned = true;
                requestToADriver(Integer.parseInt(driverId));
            }
        });
        mAcceptTimer = new CountDownTimer(5000, 500) {

            public void onTick(long millisUntilFinished) {
                if (mDriverAssigned) {
                    mAcceptTimer.cancel();
                }
            }

            public void onFinish() {
                if (!mDriverAssigned) {
                    cancelRequest();
                }
            }
        };
        mAcceptTimer.start();
    }

    /**
     * Checks for null because mBtnCancelRequesting is assigned only in onCreateView.
     */
    public final void setCancelEnabled(boolean enabled) {
        if (mBtnCancelRequesting != null) {
            if (enabled) {
                mBtnCancelRequesting.setEnabled(true);
            } else {
                mBtnCancelRequesting.setEnabled(false);
            }
        }
    }

    /**
     * Replaces ticketRequest.driver with a fresh read of the driver's node; if the node is
     * missing, the previous value is kept and the ripple keeps running.
     */
    public void fetchDriverProfile(int driverId) {
        FirebaseDatabaseProvider.getInstance(getActivity())
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverId))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            AppState.ticketRequest.driver = dataSnapshot.getValue(DriverProfile.class);
                            stopRippleAnimation();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Stores the list object itself, so removals in checkAndRequestNextDriver shrink this same
     * list. A null list shows a count of 0.
     */
    public void updateDriverList(List<DriverProfile> driverProfiles) {
        if (driverProfiles == null) {
            mTextNumOfDrivers.setText("0");
        } else {
            mTextNumOfDrivers.setText(String.valueOf(driverProfiles.size()));
        }
        mCurrentDrivers = driverProfiles;
        setCancelEnabled(true);
    }

    /**
     * The dialog has only a negative button, and pressing it reports cancellation to the host.
     */
    public final void showMessageDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mListener.onRequestCancelled();
            }
        });
        builder.show();
    }


    /**
     * With false it does nothing. With true, the listener is notified once the cancel call returns
     * with any status, provided an activity is still attached.
     */
    public final void cancelTripAndNotify(boolean notifyListener) {
        if (notifyListener) {
            CancelTripApi api = new CancelTripApi();
            api.cancelTrip(String.valueOf(AppState.ticketRequest.request_id), String.valueOf(AppState.ticketRequest.status), new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus responseStatus, Object data, int httpCode) {
                    if (getActivity() != null) {
                        mListener.onRequestCancelled();
                    }
                }
            });
        }
    }

    /**
     * Adds the request under the driver's request_candidates, keyed and valued by the request id;
     * for example, id 57 writes request_candidates/57 = "57". A 5-second timer cancels the request
     * if that write is not confirmed in time.
     */
    public final void requestToADriver(int driverId) {
        final String LOG_TAG = "requestToADriver - driver id: " + driverId;
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverId))
                .child("request_candidates")
                .child(String.valueOf(mRequestId))
                .setValue((Object) String.valueOf(mRequestId))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mDriverRequested = true;
                    }
                });


        mRequestTimer = new CountDownTimer(5000, 500) {

            public void onTick(long millisUntilFinished) {
                if (mDriverRequested) {
                    startEmptyCountdown();
                    mRequestTimer.cancel();
                }
            }

            public void onFinish() {
                if (!mDriverRequested) {
                    cancelRequest();
                }
            }
        };
        mRequestTimer.start();
    }

    /**
     * Implemented by the host to leave this screen when a request ends without a booking.
     */
    public interface RequestListener {
        void onRequestCancelled();
    }

}
