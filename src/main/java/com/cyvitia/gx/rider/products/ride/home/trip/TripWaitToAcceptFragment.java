/*
 * Runs the rider's wait-for-a-driver screen. It loads nearby drivers, creates the ride request
 * through the REST API, mirrors that request into a Firebase request node, and then offers it to
 * the listed drivers one at a time until one accepts, the rider cancels or the list runs out.
 * Control goes from requestNearbyDrivers to a delayed message on waitHandler, then to
 * submitRideRequest and sendRideRequest; from there the listener built in initRequestListener
 * drives the flow by reacting to the node's status. Driver rotation pops entries from
 * currentDrivers and is re-armed by delayed messages 2 and 3 on waitForDriverHandler, which only
 * act while AppState.currentRequest.status still matches. Cancel and timeout both end in
 * updateCancelRequestInFirebase, which writes the final status and reports through the inherited
 * callback.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import com.cyvitia.gx.rider.RiderApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.cyvitia.gx.core.framework.OnProcessing;
import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.skyfishjy.library.RippleBackground;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.CompanyInfo;
import android.support.v4.content.ContextCompat;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DataSnapshot;
import unnamed.DriverProfile;
import unnamed.DriverListResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.GxConfig;
import android.support.v4.content.LocalBroadcastManager;
import unnamed.NearbyDriversApi;
import unnamed.NotificationHelper;
import unnamed.ProductInfo2;
import unnamed.ProductImageResolver;
import unnamed.RequestCacheHelper;
import unnamed.RequestNotifier;
import unnamed.RequestSnapshot;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RideApi;
import unnamed.RequestResponse3;
import com.google.firebase.database.ValueEventListener;

public class TripWaitToAcceptFragment extends BaseFragment {
    /**
     * mBtnCancel and cancelRequestButton are bound to the same view id, so they refer to the same
     * cancel button.
     */
    @BindView(R.id.btn_cancel_requesting) RelativeLayout mBtnCancel;
    @BindView(R.id.ci_loading_car) RippleBackground mCircle;
    @BindView(R.id.txt_request_message) TextView mTextRequestMsg;
    @BindView(R.id.txt_number_of_drivers) TextView mTextNumOfDrivers;
    @BindView(R.id.txt_request_message_2) TextView mTextWaitForAcceptance;
    @BindView(R.id.trip_endpoints_layout) LinearLayout mTripEndpointsLayour;
    @BindView(R.id.driver_info_layout) LinearLayout mDriverInfoLayout;
    @BindView(R.id.img_driver) ImageView mImageDriver;
    @BindView(R.id.txt_driver_name) TextView mTextDriverName;
    @BindView(R.id.txt_pick_up_location) TextView mTextPickUp;
    @BindView(R.id.txt_drop_off_location) TextView mTextDropOff;
    @BindView(R.id.txt_trip_fare) TextView mTextFare;
    @BindView(R.id.img_product) ImageView imgProduct;
    @BindView(R.id.p_bar) ProgressBar loadingDriversProgressBar;

    /**
     * Kept from onAttach and used for toasts, strings, notifications and system services,
     * including inside async callbacks that may fire after the fragment is detached.
     */
    private Context context;
    /**
     * Carries only message 1, which starts the request flow 5 seconds after the nearby-driver list
     * arrives.
     */
    private Handler waitHandler;
    /**
     * Carries message 2 (try the next driver while still sending) and message 3 (the driver's
     * acceptance window expired). Both are sent delayed and are dropped by removePendingMessages.
     */
    private Handler waitForDriverHandler;

    //true: wait for driver for accepting
    private boolean isRequestSent = false;
    /**
     * Set once the m_driver_id write succeeds in bindDriverToRequest. The acceptTimer watchdog
     * checks it.
     */
    private boolean isDriverAssigned = false;
    /**
     * Set once the request_candidates write succeeds in requestToADriver. The requestTimer
     * watchdog checks it.
     */
    private boolean isCandidateSent = false;
    /**
     * True between onStop and onResume. On acceptance it decides whether a system notification is
     * posted.
     */
    private boolean isInBackground = false;
    /**
     * 5-second watchdog around the request_candidates write. If the write has not succeeded when
     * it finishes, it cancels the request.
     */
    private CountDownTimer requestTimer;

    /**
     * Remaining candidates, consumed from the front by checkAndRequestNextDriver. Null or empty
     * means the next lookup ends in a timeout.
     */
    private List<DriverProfile> currentDrivers;
    /**
     * Fragment copy of the server-assigned request id. It is 0 until createRideRequest succeeds
     * and is set back to 0 after acceptance, cancel or timeout. onDestroy and onDestroyView check
     * it together with AppState's id.
     */
    private int requestId = 0;

    /**
     * Firebase node of the current request under requestNode. It is first assigned in
     * sendRideRequest and rebuilt in updateCancelRequestInFirebase.
     */
    DatabaseReference requestRef;
    /**
     * Created only in sendRideRequest, right after requestRef is assigned, so a non-null listener
     * implies requestRef is non-null.
     */
    ValueEventListener requestListener;
    /**
     * 5-second watchdog around the m_driver_id write. If the write has not succeeded when it
     * finishes, it cancels the request.
     */
    CountDownTimer acceptTimer;
    /**
     * Profile last read in checkAndRequestNextDriver. It is copied into
     * AppState.currentRequest.driver on acceptance.
     */
    private DriverProfile currentDriver;
    RelativeLayout cancelRequestButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before the progress bar, cancel button and
        // product image are touched, and handlers must exist before any async reply can post to
        // them.
        View view = inflater.inflate(R.layout.ride_fragment_trip_wait_to_accept, container, false);
        MediaPlayer mp = MediaPlayer.create(this.getContext(),R.raw.bugle_tune);

        ButterKnife.bind(this, view);
        setToolbarTitle();
        cancelRequestButton = (RelativeLayout) view.findViewById(R.id.btn_cancel_requesting);
        mBtnCancel.setOnClickListener(this);
        loadingDriversProgressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getContext(),R.color.colorPrimary_new), PorterDuff.Mode.SRC_IN);
        initHandlers();

        // getProductRideId also writes m_product_province_id on AppState.currentRequest as a side
        // effect.
        imgProduct.setImageResource(ProductImageResolver.getImageResource(this.getContext(),AppState.products, getProductRideId()));

        // The cancel button stays disabled until setDriverCandidates enables it once the driver
        // list is in.
        setCancelButtonEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On restore, the saved request id is reapplied. If a non-empty driver list had been
        // saved, the method returns before the driver lookup, so no second request is started.
        if (savedInstanceState != null) {
            int listSize = savedInstanceState.getInt("listDrivers",0);
            int requestID = savedInstanceState.getInt("requestID",0);
            if (requestID != 0) {
                requestId = requestID;
            }
            Log.i("WaitToAccept", "onActivityCreated: list size of drivers: "+listSize);
            if(listSize > 0) {
                return;
            }
        }

        // Fresh start: the ripple is stopped and the progress bar keeps spinning until the driver
        // list arrives. Addresses and the current receipt total are shown first.
        stopCircleAnimation();
        bindAddressNames();
        bindFare();
        requestNearbyDrivers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("WaitToAccept", "onDestroy: mRequestID: "+ requestId + "\n request_id: " + AppState.currentRequest.request_id);
        // Queued handler messages are dropped only when no request id exists yet. Once a request
        // has been created, the scheduled driver rotation is left queued.
        if (requestId <= 0 && AppState.currentRequest.request_id <=0)
            removePendingMessages();
        if (requestRef != null && requestListener != null) {
            requestRef.removeEventListener(requestListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved before the driver list has arrived, so a restore before that point runs
        // the full lookup again.
        if (currentDrivers != null) {
            int listSize = currentDrivers.size();
            outState.putInt("listDrivers", listSize);
            outState.putInt("requestID", AppState.currentRequest.request_id);
            Log.i("WaitToAccept", "onSaveInstanceState: list size mCurrentDrivers: "+listSize);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While a request exists, leaving the view posts a notification that the app is still
        // waiting for a driver's confirmation in the background.
        if ((requestId > 0 || AppState.currentRequest.request_id >0) && isAdded()) {
            NotificationHelper
                    .sendNotification(context, context.getString(R.string.notify_mess_request_wait_driver_confirm_in_background));
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_cancel_requesting) {
            cancelRequest();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isInBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;
        Log.i("WaitToAccept", "onResume: instance request_id: "+ AppState.currentRequest.request_id);
        Log.i("WaitToAccept", "onResume: instance request_id: "+AppState.currentRequest.request_id);
    }

    /**
     * Hides the trip endpoints and driver info so that only the request message is visible while
     * drivers are being asked.
     */
    private void showRequestMessageOnly() {
        mTripEndpointsLayour.setVisibility(View.GONE);
        mDriverInfoLayout.setVisibility(View.GONE);
        mTextRequestMsg.setVisibility(View.VISIBLE);
    }

    private void startFiveSecondTimer() {
        new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
            }
        }.start();



    }

    /**
     * Reads start and end addresses straight from AppState.currentRequest. They must be set before
     * the fragment's activity is created.
     */
    public void bindAddressNames() {
        Log.i("waitoacceptTrip", "bindAddressName - start: "+AppState.currentRequest.start_address
                + " - end: "+AppState.currentRequest.end_address);
        mTextPickUp.setText(AppState.currentRequest.start_address);
        mTextDropOff.setText(AppState.currentRequest.end_address);
    }

    /**
     * Shows the driver's first name followed by the status text in parentheses. For any status
     * other than IDLE or ON_TRIP, or when there is no activity, the parentheses are empty, as in
     * "name ()".
     */
    private void updateDriverName() {
        String activityStatus = "";
        switch (currentDriver.driverTripStatus) {
            case IDLE:
                if (getActivity() != null) {
                    activityStatus = getActivity().getString(R.string.msg_driver_idle);
                }
                break;
            case ON_TRIP:
                if (getActivity() != null) {
                    activityStatus = getActivity().getString(R.string.msg_driver_on_trip);
                }
                break;
        }
        String driverName = String.format("%s (%s)",currentDriver.first_name,activityStatus);
        mTextDriverName.setText(driverName);
    }

    /**
     * Shows receipt.total_charged. The first call shows whatever value the receipt holds, and
     * sendRideRequest recomputes it and calls this again.
     */
    public void bindFare() {
        String formatFare = FareUtils.formatFare(AppState.currentRequest.receipt.total_charged);
        mTextFare.setText(formatFare);
    }

    /**
     * Rider-initiated cancel. The request is cached before its status changes. The cancel status
     * must be set before updateCancelRequestInFirebase, because that method writes the status and
     * picks onRequestCancelled from it.
     */
    public void cancelRequest() {

        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.currentRequest);
        stopCircleAnimation();

        AppState.currentRequest.status = RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER;
        //if there're still pending messages, we will need to remove them and then update status
        removePendingMessages();
        updateCancelRequestInFirebase();

    }

    private void checkAndRequestNextDriver() {
        // The count is shown before the pop, so it includes the driver about to be tried. For
        // example, with 3 candidates it shows 3 and leaves 2 in the list.
        mTextNumOfDrivers.setText(String.valueOf(currentDrivers == null ? 0 : currentDrivers.size()));
        if (currentDrivers != null && !currentDrivers.isEmpty()) {
            final DriverProfile nextDriver = currentDrivers.remove(0);
            Log.i("checkOnline", "TripWaitToAcceptFragment - checkAndRequestNextDriverOnline: "+ nextDriver.first_name);
            // Reads the driver's live node once to decide how to treat the driver. A read error
            // ends the request as a timeout rather than moving on.
            FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                    .getReference(AppState.serviceContent.firebaseURL.driversNode)
                    .child(String.valueOf(nextDriver.id))
                    .addListenerForSingleValueEvent(new ValueEventListener(){
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            currentDriver = snapshot.getValue(DriverProfile.class);
                            // When the driver node is missing or unreadable, the next candidate
                            // is tried straight away.
                            if (currentDriver != null) {
                                updateDriverName();
                                // IDLE: the driver is bound to the request and message 2 is armed
                                // for 10 seconds. If the status has not left
                                // SENDING_REQUEST_TO_DRIVER by then, the next driver is tried.
                                // ON_TRIP: no binding; after 3 seconds the next driver is tried
                                // under the same status check. Any other status skips the driver
                                // at once.
                                switch (currentDriver.driverTripStatus) {
                                    case IDLE:
                                        waitForDriverHandler.sendEmptyMessageDelayed(2, 10000L);
                                        //send request id to that driver
                                        bindDriverToRequest(String.valueOf(nextDriver.id));
                                        break;
                                    case ON_TRIP:
                                        waitForDriverHandler.sendEmptyMessageDelayed(2, 3000L);
                                        break;
                                    default:
                                        checkAndRequestNextDriver();
                                        break;
                                }

                            } else {
                                checkAndRequestNextDriver();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            requestTimeOut();
                        }
                    });
        } else {
            // An empty or null list ends the search as a timeout.
            requestTimeOut();
        }
    }

    /**
     * Copies the fragment's requestId into AppState only when AppState has no positive id. A
     * positive id already in AppState is never overwritten.
     */
    private void checkAndUpdateRequestId() {
        if (AppState.currentRequest.request_id <= 0) {
            Log.i("WaitToAccept", "checkAndUpdateRequestID: MUST update Instance request id: "+ requestId);
            AppState.currentRequest.request_id = requestId;
        }
    }

    /**
     * Queries drivers near the pickup point for the selected product and the user's access level.
     */
    private void requestNearbyDrivers() {
        NearbyDriversApi nearbyDriversApi = new NearbyDriversApi();
        //get nearby drivers based on coordinate
        nearbyDriversApi.getNearbyDrivers(AppState.currentAddress.province.code,
                AppState.currentRequest.start_longitude,
                AppState.currentRequest.start_latitude,
                AppState.products.get(AppState.selectedProductIndex).name_en,
                AppState.currentUser.user_access, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int code) {
                        switch (status) {
                            // On success, the progress bar is hidden, the candidates are stored,
                            // and message 1 starts the request 5 seconds later.
                            case SUCCESS:
                                DriverListResponse driverListResponse = (DriverListResponse) response;
                                loadingDriversProgressBar.setVisibility(View.GONE);
                                setDriverCandidates(driverListResponse.getResult().content);
                                waitHandler.sendEmptyMessageDelayed(1, 5000L);
                                break;
                            // Both failure paths report onRequestCancelled(false), since no ride
                            // request has been submitted yet. A 406 code additionally shows the
                            // pickup-too-far toast.
                            case FAIL:
                                if (code == 406) {
                                    Toast.makeText(context, getString(R.string.pick_up_location_too_far), Toast.LENGTH_SHORT).show();
                                }
                                callback.onRequestCancelled(false);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(context, getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                callback.onRequestCancelled(false);
                                break;
                        }
                    }
                });




    }
    /**
     * Returns the ride product id for the request and stores it as a string in
     * m_product_province_id.
     */
    private int getProductRideId(){
        int mProduct_code = AppState.products.get(AppState.selectedProductIndex).productRideId;
        // Index 0 means no company is picked and the product's own ride id is used; above 0, the
        // ride id comes from the product list of the company one before it in AppState.companies,
        // as the dialog lists the default entry first.
        if (AppState.selectedCompanyIndex > 0) {
            CompanyInfo companyInfo = AppState.companies.get(AppState.selectedCompanyIndex - 1);
            mProduct_code = AppState.companyProducts.get(companyInfo.companyId)
                    .get(AppState.selectedPositionInGroup).productRideId;
        }
        AppState.currentRequest.m_product_province_id = String.valueOf(mProduct_code);
        return mProduct_code;
    }
    public void stopCircleAnimation() {
        mCircle.stopRippleAnimation();
    }

    private void initHandlers() {
        //starts the request once the nearby drivers have been loaded
        waitHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    startCircleAnimation();
                    showRequestMessageOnly();
                    startWaitForAcceptance();
                }
                return false;
            }
        });

        //will handle post request logic, after a request is sent
        waitForDriverHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.i("WaitToAccept", "TripWaitToAcceptFragment - mWaitForDriverHandler - handleMessage: "+msg.what + "\n Instance.request.status: " + AppState.currentRequest.status);
                // Message 2 only moves on while the status is still SENDING_REQUEST_TO_DRIVER. If
                // the listener has switched it to WAIT_TO_ACCEPT_BY_DRIVER, the message does
                // nothing.
                if (msg.what == 2 && AppState.currentRequest.status == RequestStatus.SENDING_REQUEST_TO_DRIVER) {
                    checkAndRequestNextDriver();
                }

                // Message 3 means the accepting driver's window ran out. The status goes back to
                // SENDING_REQUEST_TO_DRIVER locally and in Firebase, and the next driver is tried
                // once that write succeeds. The listener's SENDING case does not run again because
                // its flag is already set.
                if (msg.what == 3 && AppState.currentRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER) {
                    AppState.currentRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                    requestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            checkAndRequestNextDriver();
                        }
                    });

                }
                return false;
            }
        });
    }

    /**
     * Builds the listener that drives the flow from the request node's status. It is attached in
     * sendRideRequest and removed on acceptance, cancel or timeout.
     */
    private void initRequestListener() {
        // One-element array so the anonymous listener can change it. It lets the
        // SENDING_REQUEST_TO_DRIVER case start the rotation only once per listener; later
        // rotations come from handler messages 2 and 3.
        final boolean[] sendingFlag = {false};
        requestListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {

                // A missing node, such as before the first write lands, is ignored.
                if (!snapshot.exists()) {
                    return;
                }
                RequestSnapshot request = null;
                // A snapshot that fails to parse is logged and leaves request null, so that update
                // is skipped.
                try {
                    request = snapshot.getValue(RequestSnapshot.class);
                }
                catch (Exception e) {
                    Log.e("WaitToAcceptFragment", "onDataChange: Exception when try to read request: "+e.getMessage() );
                    e.printStackTrace();
                }

                if (request != null) {
                    switch (request.status) {
                        case WAIT_TO_ACCEPT_BY_DRIVER:
                            int driver_confirmed_id = request.driver_confirmed_id;
                            // The acceptance counts when no confirmed driver is set or when it
                            // matches the bound m_driver_id. For example, confirmed 12 with
                            // m_driver_id 12 is accepted. Confirmed 15 with m_driver_id 12 instead
                            // sets the node's status back to SENDING_REQUEST_TO_DRIVER.
                            if (driver_confirmed_id == 0 || request.m_driver_id == driver_confirmed_id) {

                                //that driver is the person who accept the request => we confirmed
                                AppState.currentRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER;

                                // The driver gets the configured wait plus 3 seconds. For example,
                                // a 15000 ms wait arms message 3 for 18000 ms.
                                int timeout = AppState.waitTimeMillis + 3000;
                                Log.i("waitoacceptTrip", "TripWaitToAcceptFragment - initRequestListener - onDataChange: " +
                                        "request status: WAIT_TO_ACCEPT_BY_DRIVER: waiting: "+timeout + " - start countdown");
                                waitForDriverHandler.sendEmptyMessageDelayed(3, timeout);
                                mTextRequestMsg.setText(context.getString(R.string.mess_request_wait_driver_confirm));

                            } else {
                                requestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER);
                            }

                            break;
                        case SENDING_REQUEST_TO_DRIVER:
                            if (!sendingFlag[0]) {
                                sendingFlag[0] = true;
                                checkAndRequestNextDriver();
                                mTextRequestMsg.setText(context.getString(R.string.mess_request_sending));
                            }
                            break;

                        //update request id
                        case DRIVER_ARRIVING:
                            checkAndUpdateRequestId();
                            requestId = 0;
                            if (isInBackground) {
                                Log.i("WaitToAccept", "onDataChange: mIsInBackground: is attach with activity: "+isAdded());
                                if( isAdded() ) {
                                    NotificationHelper.sendNotification(context, getString(R.string.msg_driver_accept_a_ride));
                                }
                            }
                            AppState.currentRequest.status = request.status;
                            AppState.currentRequest.driver_id = request.m_driver_id;
                            // The profile last read during rotation. fetchDriverInfo later
                            // replaces it with the accepted driver's node.
                            AppState.currentRequest.driver = currentDriver;

                            removePendingMessages();
                            requestRef.removeEventListener(this);
                            notifyRequestStatus();
                            fetchDriverInfo(AppState.currentRequest.driver_id);
                            break;

                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        };
    }

    /**
     * Drops every queued message on both handlers. It is called on every exit path and in
     * onDestroy before any request exists.
     */
    private void removePendingMessages() {
        waitForDriverHandler.removeCallbacksAndMessages(null);
        waitHandler.removeCallbacksAndMessages(null);
    }

    /**
     * isRequestSent is set before the API call, so even a failed creation reports true through the
     * timeout callback.
     */
    private void startWaitForAcceptance() {
        mTextWaitForAcceptance.setText(R.string.msg_wait_for_acceptance);
        isRequestSent = true;
        submitRideRequest(new OnProcessing() {
            @Override
            public void failure() {
                requestTimeOut();
            }
            @Override
            public void success() {
                // After creation succeeds, the cancel button is disabled and dimmed, and the
                // Firebase phase begins.
                mBtnCancel.setEnabled(false);
                mBtnCancel.setAlpha(0.6f);
                sendRideRequest();
            }
        });

    }

    /**
     * Requires request_id to have been set by submitRideRequest, since it names the Firebase child
     * node.
     */
    public void sendRideRequest(){

        requestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.currentRequest.request_id));
        Log.i("firebase", "mdbRequestRef: " + requestRef + " - request - request_id: " + AppState.currentRequest.request_id);


        // A missing or empty debt string is replaced by "0.0" in AppState before parsing, so
        // parseDouble never sees an empty value.
        String userTotalDept = AppState.currentUser.total_owed;
        if (userTotalDept == null || userTotalDept.isEmpty()) {
            AppState.currentUser.total_owed = "0.0";
        }
        double totalOwed = Double.parseDouble(AppState.currentUser.total_owed);
        AppState.currentRequest.receipt.total_owed = totalOwed;
        // The charge is the estimate minus the promo, clamped at zero. For example, an estimate of
        // 30000 with a promo of 50000 gives 0.
        double totalCharge = AppState.currentRequest.estimate_fare - AppState.currentRequest.promo_cost;
        if (totalCharge < 0) {
            totalCharge = 0;
        }
        AppState.currentRequest.receipt.total_charged = totalCharge;
        bindFare();

        RequestSnapshot snapshot = new RequestSnapshot(AppState.currentRequest);

        snapshot.device_info_rider = AppState.deviceInfo;
        // setValue replaces the whole node with the snapshot. The listener is attached only after
        // that, so its first callback already sees the rider's data.
        requestRef.setValue(snapshot);

        initRequestListener();
        requestRef.addValueEventListener(requestListener);

    }

    /**
     * Reached on an empty driver list, a driver read error or a failed ride creation. The status
     * is set before updateCancelRequestInFirebase so that onRequestTimedOut is chosen.
     */
    private void requestTimeOut() {

        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.currentRequest);
        AppState.currentRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT;
        Log.i("WaitToAccept", "requestTimeOut: Instance.request_id: " +AppState.currentRequest.request_id);
        removePendingMessages();
        updateCancelRequestInFirebase();
    }

    /**
     * Creates a RequestNotifier for the accepted request and gives it the request id and selected
     * product index.
     */
    private void notifyRequestStatus() {
        if( context!= null ) {
            RequestNotifier notifier = new RequestNotifier(context);
            notifier.setRequestId(AppState.currentRequest.request_id);
            notifier.setProductIndex(AppState.selectedProductIndex);
        }
    }

    /**
     * Sends the "gcm_push_rider" action through the local broadcast manager, using the application
     * context so it works after detach.
     */
    private void sendPushIntent() {
        Intent pushIntent = new Intent("gcm_push_rider");
        LocalBroadcastManager.getInstance(RiderApplication.appContext).sendBroadcast(pushIntent);
    }

    /**
     * Assumes the host is an AppCompatActivity with a support action bar.
     */
    public void setToolbarTitle() {
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.trip_toolbar_requesting));
    }

    public void startCircleAnimation() {
        mCircle.startRippleAnimation();
    }


    /**
     * REQUEST_RECEIVER_CANCEL_TRIP cancels only while the request is still sending or waiting for
     * a driver; in any other status it is ignored. REQUEST_RECEIVER_TURN_SCREEN_ON only brings the
     * app forward.
     */
    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                Log.d("WaitToAccept", "onReceive: action: "+action );
                if (action.equals("REQUEST_RECEIVER_CANCEL_TRIP")) {
                    switch (AppState.currentRequest.status) {
                        case SENDING_REQUEST_TO_DRIVER:
                        case WAIT_TO_ACCEPT_BY_DRIVER:
                            cancelRequest();
                            bringAppToFront();
                            removePendingMessages();
                            registerCancelReceiver();
                            break;
                    }

                } else if (action.equals("REQUEST_RECEIVER_TURN_SCREEN_ON"))
                    bringAppToFront();

            }

        }
    };

    /**
     * Relaunches the app's own launch activity with its flags cleared. If the screen is off, a
     * full wake lock with ACQUIRE_CAUSES_WAKEUP turns it on; the timed acquire lets the lock
     * release itself after 2000 ms.
     */
    private void bringAppToFront() {
        Intent intentNoti = context.getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rider");
        intentNoti.setFlags(0);
        intentNoti.setPackage(null);
        startActivity(intentNoti);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (!pm.isScreenOn()) {
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyLock");
                wl.acquire(2000);

            }
        }


    }

    private void registerCancelReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(cancelReceiver);
    }

    /**
     * Shared end for cancel and timeout: the status already set on AppState.currentRequest is
     * written, the live listener is dropped, and the callback is chosen from a read-back of the
     * node.
     */
    public void updateCancelRequestInFirebase() {
        Log.i("WaitToAccept", "updateCancelOrTimeOutRequestToFb: mRequestID: "+ requestId);
        checkAndUpdateRequestId();
        Log.i("WaitToAccept","updateCancelRequestToFb - request id: " + AppState.currentRequest.request_id);
        // requestListener is non-null only after sendRideRequest has assigned requestRef, so this
        // removal cannot run on a null reference.
        if (requestListener != null) {
            requestRef.removeEventListener(requestListener);
        }

        // The reference is rebuilt from AppState's id, because a cancel or timeout can happen
        // before sendRideRequest ever assigned requestRef.
        requestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.currentRequest.request_id));
        Map<String, Object> cancelInfo = new HashMap<>();
        cancelInfo.put("status", AppState.currentRequest.status);
        // m_driver_id is set to -1 alongside the final status, with updateChildren leaving other
        // fields intact.
        cancelInfo.put("m_driver_id", -1);
        requestRef.updateChildren(cancelInfo);

        requestRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Callbacks fire only if the node exists. The local status decides between timeout
                // and cancel; any other status reports nothing.
                if (snapshot.exists()) {
                    Log.i("WaitToAccept", "updateCancelRequestToFb - onDataChange - value: " + snapshot.getValue());

                    if (AppState.currentRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT) {
                        checkAndUpdateRequestId();
                        callback.onRequestTimedOut(isRequestSent);
                        requestId = 0;
                    }
                    else if (AppState.currentRequest.status == RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER) {
                        checkAndUpdateRequestId();
                        callback.onRequestCancelled(isRequestSent);
                        requestId = 0;
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Puts the request id under the driver's request_candidates node, keyed by the id, with the id
     * as its value.
     */
    private void requestToADriver(int driverId) {

        Log.i("waitoacceptTrip", "requestToADriver - driver id: "+driverId );
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverId))
                .child("request_candidates")
                .child(String.valueOf(requestId))
                .setValue(String.valueOf(requestId))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        isCandidateSent = true;
                    }
                });

        // Polls every 500 ms. Once the candidate write has succeeded the timer is cancelled; if it
        // has still not succeeded after 5 seconds, the request is cancelled.
        requestTimer = new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
                if (isCandidateSent) {
                    startFiveSecondTimer();
                    requestTimer.cancel();
                }
            }
            public void onFinish() {
                if (!isCandidateSent) {
                    cancelRequest();
                }
            }
        }.start();
    }

    /**
     * Does nothing until onCreateView has looked up the button.
     */
    private void setCancelButtonEnabled(boolean enabled) {
        if (cancelRequestButton == null) return;
        if (enabled) {
            cancelRequestButton.setEnabled(true);
        } else {
            cancelRequestButton.setEnabled(false);
        }
    }

    /**
     * Loads the accepted driver's profile into AppState. Only when the node exists does it
     * broadcast the push intent and call onDriverAccepted.
     */
    public void fetchDriverInfo(int driver_id) {
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driver_id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) {
                            AppState.currentRequest.driver = snapshot.getValue(DriverProfile.class);
                            sendPushIntent();
                            checkAndUpdateRequestId();
                            callback.onDriverAccepted();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
    }

    /**
     * A null list shows "0", and currentDrivers is set to null; checkAndRequestNextDriver then
     * ends in a timeout.
     */
    public void setDriverCandidates(List<DriverProfile> drivers) {
        if (drivers == null) {
            mTextNumOfDrivers.setText("0");
        } else {
            mTextNumOfDrivers.setText(String.valueOf(drivers.size()));
            Log.i("driverListResponse","size: "+drivers.size());
        }
        // The list is stored as given rather than copied, and checkAndRequestNextDriver removes
        // entries from it directly.
        currentDrivers = drivers;
        setCancelButtonEnabled(true);
    }

    /**
     * Writes the chosen driver into the request's m_driver_id. Only after that succeeds is the
     * driver asked through requestToADriver, so the request already names the driver when the
     * candidate arrives.
     */
    private void bindDriverToRequest(final String driverId) {
        checkAndUpdateRequestId();
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(requestId))
                .child("m_driver_id")
                .setValue(Integer.parseInt(driverId))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        isDriverAssigned = true;
                        requestToADriver(Integer.parseInt(driverId));
                    }
                });

        // Same 5-second, 500 ms watchdog pattern as requestTimer, here guarding the m_driver_id
        // write.
        acceptTimer = new CountDownTimer(5000, 500) {
            public void onTick(long millisUntilFinished) {
                if (isDriverAssigned) {
                    acceptTimer.cancel();
                }

            }
            public void onFinish() {
                if (!isDriverAssigned) {
                    cancelRequest();
                }
            }
        }.start();


    }

    /**
     * Fills the promo, product, discount ratio, province, time and payment fields on
     * AppState.currentRequest, then creates the request on the server. success() runs only after
     * the server's request id is stored.
     */
    public void submitRideRequest(final OnProcessing processing) {
        // A selected ride company's promo applies only when its product name matches the selected
        // product; otherwise promo code and cost are cleared. With no company, any existing promo
        // is kept.
        if (AppState.rideCompany != null && !AppState.rideCompany.product_name_lo.equals(AppState.products.get(AppState.selectedProductIndex).name_lo)) {
            AppState.currentRequest.promo_code = "";
            AppState.currentRequest.promo_cost = 0.0;
        } else if (AppState.rideCompany != null) {

            AppState.currentRequest.promo_code = AppState.rideCompany.code;
            AppState.currentRequest.promo_cost = AppState.rideCompany.discount_money;
        }

        AppState.currentRequest.product_name = AppState.products.get(AppState.selectedProductIndex).name_lo;

        // Every product is checked, so when several share the name, the last match sets the ratio.
        for (ProductInfo2 productDiscountInfo : AppState.productInfos) {

            if (AppState.currentRequest.product_name.equals(productDiscountInfo.productName)) {
                AppState.currentRequest.return_discount_ratio = String.valueOf(productDiscountInfo.returnDiscountRatio);
            }
        }


        Log.i("WaitToAccept", "apiRequests: TripWaitToAcceptFragment: \n return_discount_ratio: " +AppState.currentRequest.return_discount_ratio);

        AppState.currentRequest.province_code = AppState.currentAddress.province.code;
        // Provisional time from the server clock config. A successful response overwrites it with
        // the server's request_time.
        AppState.currentRequest.request_time = DateTimeUtils.getCurrentTime(AppState.serverConfig.dateTimeServer);
        AppState.currentRequest.payment_type = "CASH";

        String product_id = String.valueOf(getProductRideId());

        Log.i("rideProductId", "TripWaitToAcceptFragment apiRequests: product id: "+product_id + "\n index taxi company: "+AppState.selectedCompanyIndex);

        String msg =  "apiRequests: \n productRideId: "+ String.valueOf(AppState.products.get(AppState.selectedProductIndex).productRideId)
                + "\n company id: "+ String.valueOf(AppState.currentAddress.company.id)
                +"\n m_province_code: "+AppState.currentRequest.province_code
                +"\n driver_candidates: "+AppState.currentRequest.driver_candidates
                +"\n start_latitude: "+AppState.currentRequest.start_latitude
                +"\n start_longitude: "+AppState.currentRequest.start_longitude
                +"\n start_address: "+AppState.currentRequest.start_address
                +"\n end_latitude: "+AppState.currentRequest.end_latitude
                +"\n end_longitude: "+AppState.currentRequest.end_longitude
                +"\n end_address: "+AppState.currentRequest.end_address
                +"\n promo_code: "+ AppState.currentRequest.promo_code
                +"\n promo_cost: "+ AppState.currentRequest.promo_cost
                +"\n estimate_fare: "+String.valueOf(AppState.currentRequest.estimate_fare)
                +"\n estimate_time: "+ AppState.currentRequest.estimate_time
                +"\n estimate_distance: "+ AppState.currentRequest.estimate_distance
                +"\n payment_type: "+AppState.currentRequest.payment_type
                +"\n status: "+AppState.currentRequest.status.toString()
                +"\n request_type: "+AppState.currentRequest.request_type
                +"\n GxConfig.RIDER: "+GxConfig.RIDER
                +"\n rider_type: "+AppState.currentRequest.rider_type
                +"\n ticketType: "+AppState.currentRequest.ticket_type
                +"\n mWardID: "
                +"\n mDistrictID: "
                +"\n pick_up_time: "+AppState.currentRequest.pick_up_time
                +"\n note: "+ AppState.currentRequest.note;

        RideApi rideApi = new RideApi();
        rideApi.createRideRequest( String.valueOf(AppState.currentUser.id)
                , ""
                ,String.valueOf(AppState.currentUser.id)
                , product_id
                , String.valueOf(AppState.accountId)
                , String.valueOf(AppState.currentAddress.company.id)
                , ""
                , String.valueOf(AppState.currentRequest.start_latitude)
                , String.valueOf(AppState.currentRequest.start_longitude)
                , AppState.currentRequest.start_address
                , String.valueOf(AppState.currentRequest.end_latitude)
                , String.valueOf(AppState.currentRequest.end_longitude)
                , AppState.currentRequest.end_address
                , AppState.currentRequest.promo_code
                , String.valueOf(AppState.currentRequest.promo_cost)
                , String.valueOf(AppState.currentRequest.estimate_fare)
                , String.valueOf(AppState.currentRequest.estimate_time)
                , String.valueOf(AppState.currentRequest.estimate_distance)
                , AppState.currentRequest.return_discount_ratio
                , AppState.currentRequest.payment_type
                , AppState.currentRequest.status.toString()
                , GxConfig.RIDER
                , String.valueOf(AppState.currentRequest.rider_type)
                , String.valueOf(AppState.currentRequest.request_type)
                , String.valueOf(AppState.currentRequest.ticket_type)
                , AppState.currentRequest.pick_up_time
                , AppState.currentRequest.note
                , new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int code) {
                        switch (status) {
                            case SUCCESS:
                                RequestResponse3 estimateFareResponse = (RequestResponse3) response;
                                // The server id goes into both AppState and the fragment field.
                                // Later steps such as the Firebase node path and the candidate key
                                // depend on it.
                                AppState.currentRequest.request_id = estimateFareResponse.getResult().content.request_id;
                                requestId = AppState.currentRequest.request_id;
                                AppState.currentRequest.request_time = estimateFareResponse.getResult().content.request_time;
                                Log.i("request_id","onResponse: request.request_id in tripRequestARide: "+AppState.currentRequest.request_id);
                                processing.success();
                                break;

                            // FAIL and NETWORK_PROBLEM both lead to failure(), which
                            // startWaitForAcceptance turns into a timeout.
                            case FAIL:
                                processing.failure();
                                break;

                            case NETWORK_PROBLEM:
                                Log.i("apiRequests","apiRequests, onFailure: "+code);
                                processing.failure();
                                break;
                        }
                    }
                }

        );
    }
}
