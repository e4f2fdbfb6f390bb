/*
 * Runs the rider's wait for an express driver: it fetches nearby drivers, then offers the request
 * to them one at a time through the Firebase Realtime Database. State is shared through the global
 * AppState.expressRequest, whose status both gates the handler messages and selects what each
 * Firebase callback does. Two Handlers schedule the search message, the per-driver timeout and the
 * confirm timeout, while CountDownTimers give each Firebase write a 5000 ms window before the
 * request is cancelled. A value listener on the request node reacts to status changes, and a
 * cancel or timeout writes the final status back, calls the cancel API and closes the screen
 * directly or through a dialog.
 */
package com.cyvitia.gx.rider.products.express.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cyvitia.gx.rider.history.activity.ExpressHistoryDetailActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressBookingActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelTripApi;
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
import unnamed.RequestSnapshot;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import com.google.firebase.database.ValueEventListener;

public class ExpressWaitToAcceptFragment extends BaseFragment {
    private static final String TAG = "WaitToAcceptFragment";

    /**
     * Message codes for the two Handlers: 1 is acted on only by driverSearchHandler, 2 and 3 only
     * by driverAcceptHandler.
     */
    private static final int SHOW_DRIVER_SEARCHING_MESSAGE = 1;
    private static final int REQUEST_NEXT_DRIVER = 2;
    private static final int REQUEST_TIME_OUT = 3;

    /**
     * Durations in milliseconds: EXPIRE_TIME_TIMER bounds each Firebase write in assignDriver and
     * requestDriver, REQUEST_TIME_OUT_TIMER is how long an idle driver has before the next one is
     * tried, and SEARCH_DRIVER_WAIT_TIME is the shorter delay before skipping a driver on a trip.
     * INTERVAL is the tick period at which the timers poll their flags.
     */
    private static final int EXPIRE_TIME_TIMER = 5000;
    private static final int IDLE_TIMER = 5000;
    private static final int INTERVAL = 500;
    private static final int REQUEST_TIME_OUT_TIMER = 10000;
    private static final int SEARCH_DRIVER_WAIT_TIME = 3000;

    /**
     * Views injected by ButterKnife.bind in onCreateView; they are null before that call.
     */
    @BindView(R.id.layout_driver_info)
    LinearLayout mDriverInfoLayout;
    @BindView(R.id.img_driver)
    ImageView mImageDriver;
    @BindView(R.id.text_driver_name)
    TextView mTextDriverName;
    @BindView(R.id.text_request_msg)
    TextView mTextRequestMsg;
    @BindView(R.id.text_pick_up)
    TextView mTextPickUp;
    @BindView(R.id.text_drop_off)
    TextView mTextDropOff;
    @BindView(R.id.btn_cancel_requesting)
    RelativeLayout mBtnCancel;
    @BindView(R.id.text_fare)
    TextView mTextFare;
    @BindView(R.id.circle)
    RippleBackground mCircle;
    @BindView(R.id.layout_trip_info)
    LinearLayout mTripEndpointsLayour;
    @BindView(R.id.text_number_of_drivers)
    TextView mTextNumOfDrivers;

    @BindView(R.id.text_waiting_for_acceptance_message)
    TextView mTextWaitForAcceptance;

    @BindView(R.id.img_product)
    ImageView imgProduct;

    @BindView(R.id.loading_drivers_progress_bar)
    ProgressBar loadingDriversProgressBar;

    /**
     * Set by casting the host activity in onAttach(Activity), so the host must implement
     * RequestCallback or attaching throws ClassCastException.
     */
    private RequestCallback requestCallback;
    /**
     * Queue of drivers not yet tried; requestNextDriver removes from the front. Null until
     * setDrivers runs after the nearby-driver query.
     */
    private List<DriverProfile> currentDrivers;
    /**
     * Last driver record read in requestNextDriver; it is copied into the request when a driver
     * accepts.
     */
    private DriverProfile currentDriver;
    /**
     * Same view as mBtnCancel, looked up again with findViewById; setCancelEnabled works through
     * this reference.
     */
    private RelativeLayout btnCancelRequesting;
    private Context appContext;
    /**
     * Local copy of the request id; updateInstanceRequestId copies it into AppState only when the
     * global id is not positive. It is set back to 0 when a request ends, and onDestroyView and
     * onDestroy read a positive value as an open request.
     */
    private int requestId = 0;
    /**
     * Kept in fields so each timer's own onTick can cancel it once the matching flag turns true.
     */
    private CountDownTimer driverAssignTimer;
    private CountDownTimer driverResponseTimer;

    /**
     * Node of the current request and the persistent listener on it; listenForRequestUpdates sets
     * both, and updateCancelRequestInFirebase detaches the listener and replaces the reference.
     */
    private DatabaseReference requestReference;
    private ValueEventListener requestListener;

    /**
     * True between onStop and onResume; decides whether an accepted ride also posts a
     * notification.
     */
    private boolean isInBackground;
    /**
     * Set to true by the success listeners of the two Firebase writes and read by the timers; this
     * code assigns only true to them.
     */
    private boolean isDriverAssigned = false;
    private boolean isDriverResponded = false;

    private Handler driverSearchHandler; // handle for update message for waiting a ride
    private Handler driverAcceptHandler; // handle for listening driver online and request the driver

    /**
     * Reacts to local broadcasts even while the fragment is in the background; it is unregistered
     * after a cancel it performs itself, or when the fragment is destroyed.
     */
    private final BroadcastReceiver requestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A cancel broadcast acts only while a driver still holds the request; any other
            // status ignores it. After cancelling, the app is brought forward, pending handler
            // messages are dropped and the receiver is unregistered, so a second broadcast does
            // nothing.
            String action = intent.getAction();
            if (action.equals("REQUEST_RECEIVER_CANCEL_TRIP")) {
                // only cancel when request is still waiting for an accepting confirm from a driver
                switch (AppState.expressRequest.status) {
                    case WAIT_TO_ACCEPT_BY_DRIVER:
                    case SENDING_REQUEST_TO_DRIVER:
                        cancelRequest();
                        bringAppToFront();
                        removeHandlerCallbacks();
                        unregisterRequestReceiver();
                        break;
                }

            } else if (action.equals("REQUEST_RECEIVER_TURN_SCREEN_ON")) {
                // bring the app to front and turn the screen on to catch the user attention
                bringAppToFront();
            }
        }
    };

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment after a
     * configuration change or process death.
     */
    public ExpressWaitToAcceptFragment() {
        new ArrayList<>();
    }

    /**
     * define a callback for the activity to control this fragment
     */
    public interface RequestCallback {
        void onRequestClosed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stored for the receiver registration in onCreate, which the fragment lifecycle runs
        // after attach.
        appContext = context;
    }

    /**
     * The support library calls this overload from onAttach(Context) when the host is an Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        requestCallback = (RequestCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView so the receiver outlives the view;
        // onDestroy unregisters it.
        IntentFilter requestFilter = new IntentFilter();
        requestFilter.addAction("REQUEST_RECEIVER_CANCEL_TRIP");
        requestFilter.addAction("REQUEST_RECEIVER_TURN_SCREEN_ON");
        LocalBroadcastManager.getInstance(appContext).registerReceiver(requestReceiver, requestFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.express_fragment_express_wait_to_accept, container, false);
        MediaPlayer.create(getContext(), R.raw.bugle_tune);

        ButterKnife.bind(this, view);
        setToolbarTitle();
        btnCancelRequesting = (RelativeLayout) view.findViewById(R.id.btn_cancel_requesting);
        // The fragment itself is the click listener; onClick below routes the cancel button to
        // cancelRequest.
        mBtnCancel.setOnClickListener(this);

        // SRC_IN keeps the spinner's shape and replaces its colour with the primary colour.
        loadingDriversProgressBar.getIndeterminateDrawable()
                .setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary_new), PorterDuff.Mode.SRC_IN);
        // The handlers must exist before findNearbyDrivers runs from onActivityCreated, since its
        // callback and removeHandlerCallbacks use them.
        initHandlers();

        imgProduct.setImageResource(ProductImageResolver.getImageResource(appContext, AppState.expressRequest.product_name));

        // Cancel stays disabled until setDrivers runs after the driver list arrives.
        setCancelEnabled(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved listSize above 0 means an earlier instance already ran the search: for example
        // listDrivers 3 and requestID 42 restore requestId 42, refill the text fields and return
        // without a new search. A missing bundle or a size of 0 falls through to a fresh search.
        if (savedInstanceState != null) {
            int listSize = savedInstanceState.getInt("listDrivers", 0);

            int requestID = savedInstanceState.getInt("requestID", 0);
            if (requestID != 0) {
                this.requestId = requestID;
            }

            // drivers were already loaded before ==> dont load them again, but the new views
            // still show the addresses and fare
            if (listSize > 0) {
                bindAddressNames();
                bindFare();
                return;
            }
        }

        stopRipple();
        bindAddressNames();
        bindFare();
        findNearbyDrivers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        // Saved only once a driver list exists; the size is that of the remaining queue, so a
        // drained queue saves 0 and restoring it starts a new search. The id comes from AppState,
        // not from the local field.
        super.onSaveInstanceState(savedInstanceState);

        // save request information
        if (currentDrivers != null) {
            int size = currentDrivers.size();
            savedInstanceState.putInt("listDrivers", size);
            savedInstanceState.putInt("requestID", AppState.expressRequest.request_id);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Read by the DRIVER_ARRIVING branch of the request listener to decide whether to post a
        // notification.
        isInBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        isInBackground = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Send a push notification if user already make a trip request
        if (requestId > 0 || AppState.expressRequest.request_id > 0) {
            // make sure that this only happen if this fragment is attach with activity
            // to prevent the case that the fragment is destroyed but holding old value of the activity
            if (isAdded()) {
                NotificationHelper.sendNotification(appContext, appContext.getString(R.string.notify_mess_request_wait_driver_confirm_in_background));
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        unregisterRequestReceiver();

        // stop the pending handler messages if no request was made
        if (requestId <= 0 && AppState.expressRequest.request_id <= 0) {
            removeHandlerCallbacks();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Only the cancel button is handled here; other clicks go only to super.
        switch (view.getId()) {
            case R.id.btn_cancel_requesting:
                cancelRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the route and driver panels so only the status text stays visible during the search.
     */
    private void showRequestMessageOnly() {
        mTripEndpointsLayour.setVisibility(View.GONE);
        mDriverInfoLayout.setVisibility(View.GONE);
        mTextRequestMsg.setVisibility(View.VISIBLE);
    }

    private void startIdleTimer() {
        new CountDownTimer(IDLE_TIMER, INTERVAL) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Writes the chosen driver's id into m_driver_id of the request node and, once that write
     * succeeds, offers the request to the driver through requestDriver. The timer gives the write
     * 5000 ms: onTick cancels it once isDriverAssigned is true, otherwise onFinish cancels the
     * whole request. driver_id must be a decimal integer string or Integer.parseInt throws
     * NumberFormatException.
     */
    public void assignDriver(final String driver_id) {
        // make sure the request id is up to date
        updateInstanceRequestId();
        // Taken from AppState after the sync so both copies agree: global 0 and local 57 make both
        // 57, and the path below then uses child "57".
        requestId = AppState.expressRequest.request_id;

        DatabaseReference reference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestExpressNode)
                .child(String.valueOf(requestId))
                .child("m_driver_id");
        reference.setValue(Integer.parseInt(driver_id))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        isDriverAssigned = true;

                        requestDriver(Integer.parseInt(driver_id));
                    }
                });

        driverAssignTimer = new CountDownTimer(EXPIRE_TIME_TIMER, INTERVAL) {
            @Override
            public void onTick(long l) {
                if (isDriverAssigned) {
                    driverAssignTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!isDriverAssigned) {
                    cancelRequest();
                }
            }
        };

        driverAssignTimer.start();
    }

    /**
     * Adds the request under the driver's request_candidates, keyed and valued by the same id:
     * driver 12 and request 57 write request_candidates/57 = "57" under driver 12.
     * isDriverResponded is set when that write succeeds, not by any answer from the driver. The
     * timer mirrors assignDriver: success within 5000 ms stops it, otherwise the request is
     * cancelled.
     */
    private void requestDriver(final int driver_id) {
        final DatabaseReference reference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driver_id))
                .child("request_candidates")
                .child(String.valueOf(requestId));
        reference.setValue(String.valueOf(requestId))
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        isDriverResponded = true;
                    }
                });

        driverResponseTimer = new CountDownTimer(EXPIRE_TIME_TIMER, INTERVAL) {
            @Override
            public void onTick(long l) {
                if (isDriverResponded) {
                    startIdleTimer();
                    driverResponseTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!isDriverResponded) {
                    cancelRequest();
                }
            }
        };

        driverResponseTimer.start();
    }

    /**
     * Init handlers
     */
    private void initHandlers() {
        // set up handler to handle showing messages for driver searching
        driverSearchHandler = new Handler(new Handler.Callback() {

            // Message 1 arrives 5000 ms after drivers were found; it starts the ripple, leaves
            // only the request message and submits the booking through showWaitingMessage.
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == SHOW_DRIVER_SEARCHING_MESSAGE) {
                    startRipple();
                    showRequestMessageOnly();
                    showWaitingMessage();
                }

                // Returning false lets the Handler's own handleMessage run too, which for a plain
                // Handler does nothing.
                return false;
            }
        });

        // set up handler to handle requesting driver online one by one
        driverAcceptHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Message 2 is the per-driver timeout; it moves on only while the status is
                // SENDING_REQUEST_TO_DRIVER, so once a driver holds the request the stale message
                // is ignored.
                if (msg.what == REQUEST_NEXT_DRIVER
                        && AppState.expressRequest.status == RequestStatus.SENDING_REQUEST_TO_DRIVER) {
                    requestNextDriver();
                }

                // Message 3 fires when the driver did not confirm in time: the status goes back to
                // SENDING_REQUEST_TO_DRIVER locally and in Firebase, and the next driver is tried
                // once the write succeeds. Only the listener installed by listenForRequestUpdates
                // sends this message, so requestReference is set. That listener also sees the
                // status change, but its one-time flag keeps it from calling requestNextDriver
                // again.
                if (msg.what == REQUEST_TIME_OUT
                        && AppState.expressRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER) {

                    AppState.expressRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                    DatabaseReference rdRequestReference = requestReference
                            .child("status");
                    rdRequestReference.setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    requestNextDriver();
                                }
                            });
                }

                return false;
            }
        });
    }

    public void bindAddressNames() {
        mTextPickUp.setText(AppState.expressRequest.start_address);
        mTextDropOff.setText(AppState.expressRequest.end_address);
    }

    public void bindFare() {
        // The receipt must be set on the request before the view is created, since its total is
        // read here.
        String formattedFare = FareUtils.formatFare(AppState.expressRequest.receipt.total_charged);
        mTextFare.setText(formattedFare);
    }

    /**
     * Shows the first name with a localized status in brackets; for statuses other than IDLE and
     * ON_TRIP, or when detached, the bracket is empty and reads "name ()".
     */
    public void bindDriverName() {
        String driverTripStatus = "";
        switch (currentDriver.driverTripStatus) {
            case IDLE:
                if (getActivity() != null) {
                    driverTripStatus = getActivity().getString(R.string.msg_driver_idle);
                }
                break;
            case ON_TRIP:
                if (getActivity() != null) {
                    driverTripStatus = getActivity().getString(R.string.msg_driver_on_trip);
                }
                break;
            default:
                driverTripStatus = "";
                break;
        }
        String driverInfo = String.format("%s (%s)", currentDriver.first_name, driverTripStatus);

        mTextDriverName.setText(driverInfo);
    }

    /**
     * Queries drivers near the pickup for the request's product and the user's access level. On
     * success the list becomes the queue and, if it is non-empty, the search message is scheduled
     * after 5000 ms; an empty or null list shows the busy dialog. A 406 failure also toasts that
     * the pickup is too far; a failure or network problem closes the request screen.
     * requestNextDriver is not started here; in this class it runs from the request listener and
     * the handler messages.
     */
    private void findNearbyDrivers() {
        NearbyDriversApi nearbyDriversApi = new NearbyDriversApi();
        nearbyDriversApi.getNearbyDrivers(AppState.currentAddress.province.code,
                AppState.expressRequest.start_longitude.doubleValue(),
                AppState.expressRequest.start_latitude.doubleValue(),
                AppState.expressRequest.product_name,
                AppState.currentUser.user_access,
                new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object result, int code) {
                        switch (status) {
                            case SUCCESS:
                                DriverListResponse driverListResponse = (DriverListResponse) result;

                                loadingDriversProgressBar.setVisibility(View.GONE);
                                setDrivers(driverListResponse.getResult().content);

                                if (driverListResponse.getResult().content != null && driverListResponse.getResult().content.size() > 0) {
                                    // start handler to handle showing the driver searching message
                                    driverSearchHandler.sendEmptyMessageDelayed(SHOW_DRIVER_SEARCHING_MESSAGE, 5000);
                                } else {
                                    showErrorDialog(getString(R.string.driver_is_busy));
                                }

                                break;
                            case FAIL:
                                if (code == 406) {
                                    Toast.makeText(appContext, getString(R.string.pick_up_location_too_far), Toast.LENGTH_SHORT).show();
                                }
                                requestCallback.onRequestClosed();
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(appContext, getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                requestCallback.onRequestClosed();
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * Takes the front driver off the queue and reads their live record once. Idle drivers get the
     * request with a 10000 ms timeout that moves on; drivers on a trip are skipped after 3000 ms;
     * missing records and other statuses are skipped at once. An empty queue or a read error ends
     * the search as a timeout. currentDrivers must be non-null here.
     */
    private void requestNextDriver() {
        // The count is shown before removal, so with 3 queued drivers the label reads 3 while the
        // first of them is being checked.
        mTextNumOfDrivers.setText(String.valueOf(currentDrivers.size()));
        if (!currentDrivers.isEmpty()) {
            final DriverProfile driver = currentDrivers.remove(0);

            // check if driver online before request
            DatabaseReference driverReference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                    .getReference(AppState.serviceContent.firebaseURL.driversNode)
                    .child(String.valueOf(driver.id));
            driverReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // Overwritten for each driver checked, so at accept time it holds the last
                    // record read here; the id passed to assignDriver comes from the queue entry,
                    // not from this record.
                    currentDriver = dataSnapshot.getValue(DriverProfile.class);
                    // A driver with no database record is skipped and the next driver is tried.
                    if (currentDriver == null) {
                        requestNextDriver();
                        return;
                    }

                    bindDriverName();

                    switch (currentDriver.driverTripStatus) {
                        case IDLE:
                            // set time out for request if the request was not confirm from driver in short time
                            driverAcceptHandler.sendEmptyMessageDelayed(REQUEST_NEXT_DRIVER, REQUEST_TIME_OUT_TIMER);
                            // start request to a driver
                            assignDriver(String.valueOf(driver.id));
                            break;
                        case ON_TRIP:
                            driverAcceptHandler.sendEmptyMessageDelayed(REQUEST_NEXT_DRIVER, SEARCH_DRIVER_WAIT_TIME); // case driver on a trip ==> search next one after a short delay
                            break;
                        default:
                            requestNextDriver();
                            break;
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    handleRequestTimeOut();
                }
            });
        } else {
            // All drivers didn't response ==> time out this request
            handleRequestTimeOut();
        }
    }

    /**
     * Caches the request, marks it timed out and clears the handlers before the Firebase write, so
     * no queued message runs against the finished request; updateCancelRequestInFirebase reads
     * this status to choose the busy-driver path.
     */
    private void handleRequestTimeOut() {
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.expressRequest);

        AppState.expressRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT;
        removeHandlerCallbacks();

        updateCancelRequestInFirebase();
    }

    /**
     * Reads the driver record once and puts it into AppState.expressRequest.driver, replacing the
     * copy taken from currentDriver; a missing record or a read error leaves that copy in place.
     */
    public void loadDriverById(int driverId) {
        DatabaseReference driverReference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverId));
        driverReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    return;
                }

                AppState.expressRequest.driver = dataSnapshot.getValue(DriverProfile.class);
                updateInstanceRequestId();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Report the request status to the server, then close the request screen
     */
    private void notifyRequestStatus(boolean isTimeOut) {
        // Only the true case does anything, and the one call in this class passes true. The screen
        // closes when the server answers, whatever the answer, unless the fragment is already
        // detached.
        if (isTimeOut) {
            CancelTripApi cancelTripApi = new CancelTripApi();
            cancelTripApi.cancelTrip(String.valueOf(AppState.expressRequest.request_id), String.valueOf(AppState.expressRequest.status), new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object result, int errorCode) {

                    if (getActivity() == null) {
                        return;
                    }
                    requestCallback.onRequestClosed();
                }
            });
        }
    }

    /**
     * A null list shows 0 and is stored as is, leaving currentDrivers null; the cancel button is
     * enabled either way.
     */
    public void setDrivers(List<DriverProfile> drivers) {
        if (drivers == null) {
            mTextNumOfDrivers.setText("0");
        } else {
            mTextNumOfDrivers.setText(String.valueOf(drivers.size()));
        }

        currentDrivers = drivers;
        setCancelEnabled(true);
    }

    /**
     * Handle cancel trip action
     * Updates the status on firebase as CANCEL_WAIT_TO_ACCEPT_BY_RIDER
     */
    public void cancelRequest() {

        // Called from the cancel button, the receiver and both write timers; all of them end here
        // with the rider-cancel status.
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.expressRequest);

        stopRipple();

        // update status and send to server
        AppState.expressRequest.status = RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER;

        // Handlers are cleared before the Firebase write so no pending driver step runs after the
        // cancel.
        removeHandlerCallbacks();
        updateCancelRequestInFirebase();
    }

    /**
     * update the cancel/time out status to the express request node of firebase
     */
    public void updateCancelRequestInFirebase() {

        updateInstanceRequestId();

        // remove the old listener before make a new one
        if (requestListener != null) {
            requestReference.removeEventListener(requestListener);
        }
        // recreate the reference with the new request id
        requestReference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestExpressNode)
                .child(String.valueOf(AppState.expressRequest.request_id));

        // update value through map
        HashMap<String, Object> cancelStatusMap = new HashMap<>();
        cancelStatusMap.put("status", AppState.expressRequest.status);
        // Replaces the driver id that assignDriver wrote with -1.
        cancelStatusMap.put("m_driver_id", -1);
        requestReference.updateChildren(cancelStatusMap);
        // set listener to get the cancel request id from the server
        requestReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    return;
                }

                if (AppState.expressRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT) {
                    updateInstanceRequestId();
                    requestId = 0;
                    notifyDriverBusy();
                } else if (AppState.expressRequest.status == RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER) {
                    updateInstanceRequestId();
                    requestId = 0;
                    notifyRequestStatus(true);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Reports the timed-out status to the server and then shows the busy dialog, whose button
     * closes the screen; a detached fragment skips the dialog.
     */
    private void notifyDriverBusy() {
        CancelTripApi cancelTripApi = new CancelTripApi();
        cancelTripApi.cancelTrip(String.valueOf(AppState.expressRequest.request_id), String.valueOf(AppState.expressRequest.status), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object result, int errorCode) {

                if (getActivity() == null) {
                    return;
                }
                showErrorDialog(getString(R.string.driver_is_busy));
            }
        });
    }

    /**
     * Detect and update the latest request id to instance if it's not up to date yet
     */
    private void updateInstanceRequestId() {

        // Only a non-positive global id is replaced, so a valid id already in AppState wins:
        // global 0 and local 57 gives 57, global 60 and local 57 stays 60.
        if (AppState.expressRequest.request_id <= 0) {
            AppState.expressRequest.request_id = requestId;
        }
    }

    /**
     * The dialog's only button is the negative one, and it closes the request screen; nothing is
     * shown when detached.
     */
    private void showErrorDialog(String errorMessage) {
        if (getActivity() == null) {
            return;
        }

        AlertDialog.Builder requestFailedDialog = new AlertDialog.Builder(getActivity());
        requestFailedDialog.setMessage(errorMessage);
        requestFailedDialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestCallback.onRequestClosed();
            }
        });
        requestFailedDialog.show();
    }

    /**
     * show the waiting for acceptance message and disable canceling
     */
    private void showWaitingMessage() {
        if (getActivity() == null) {
            return;
        }

        mTextWaitForAcceptance.setText(R.string.msg_wait_for_acceptance);
        ((ExpressBookingActivity) getActivity()).submitBooking();
        // Disabled on mBtnCancel directly rather than through setCancelEnabled, and dimmed to 60
        // percent opacity.
        mBtnCancel.setEnabled(false);
        mBtnCancel.setAlpha(0.6F);
    }

    /**
     * enable or disable the cancel button
     */
    public void setCancelEnabled(boolean enabled) {

        // Null until onCreateView has found the button, so calls made before that are ignored.
        if (btnCancelRequesting == null) {
            return;
        }

        if (enabled) {
            btnCancelRequesting.setEnabled(true);
        } else {
            btnCancelRequesting.setEnabled(false);
        }
    }

    public void setToolbarTitle() {
        // The host must be an AppCompatActivity with a support action bar, or the cast or the
        // setTitle call fails.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.getSupportActionBar().setTitle(getString(R.string.trip_toolbar_requesting));
    }

    public void startRipple() {
        mCircle.startRippleAnimation();
    }

    public void stopRipple() {
        mCircle.stopRippleAnimation();
    }

    private void removeHandlerCallbacks() {
        // remove the timer handler callbacks
        driverAcceptHandler.removeCallbacksAndMessages(null);
        driverSearchHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the app's launch activity and, if the screen is off, wakes it with a full wake lock.
     * setFlags(0) drops the flags the package manager put on the launch intent.
     */
    private void bringAppToFront() {
        Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rider");
        launchIntent.setFlags(0);
        launchIntent.setPackage(null);
        startActivity(launchIntent);

        PowerManager powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null && !powerManager.isScreenOn()) {
            final PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.FULL_WAKE_LOCK,
                    "MyLock");
            // The timed form of acquire releases the lock after 2000 ms by itself, so no release
            // call is needed.
            wakeLock.acquire(2000);
        }
    }

    private void unregisterRequestReceiver() {
        // A second call, as onDestroy makes after a broadcast cancel, finds nothing to remove and
        // returns.
        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(requestReceiver);
    }

    /**
     * Attaches a persistent listener to the request node and drives the search from the statuses
     * written there. SENDING_REQUEST_TO_DRIVER starts requestNextDriver the first time only;
     * WAIT_TO_ACCEPT_BY_DRIVER either sends the status back when another driver confirmed, or arms
     * the confirm timeout; DRIVER_ARRIVING finishes the request and opens the trip detail screen.
     */
    public void listenForRequestUpdates(String requestIdText) {
        requestReference = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestExpressNode)
                .child(String.valueOf(requestIdText));

        // An array lets the anonymous listener change the flag; each call to this method gets a
        // fresh one.
        final boolean[] alreadyRdRequest = {false}; // only request the next driver once

        requestListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (!dataSnapshot.exists()) {
                    return;
                }

                // read request data
                RequestSnapshot request = null;
                // A snapshot that cannot be mapped is logged and then ignored, as is an empty one.
                try {
                    request = dataSnapshot.getValue(RequestSnapshot.class);
                } catch (Exception e) {
                    Log.e(TAG, "onDataChange: Exception when try to read request: " + e.getMessage());
                    e.printStackTrace();
                }
                if (request == null) {
                    return;
                }

                switch (request.status) {
                    case SENDING_REQUEST_TO_DRIVER:
                        if (!alreadyRdRequest[0]) {
                            alreadyRdRequest[0] = true;
                            requestNextDriver();
                            mTextRequestMsg.setText(appContext.getString(R.string.mess_request_sending));
                        }
                        break;

                    case WAIT_TO_ACCEPT_BY_DRIVER:

                        // A non-zero confirmed id that differs from the assigned one, such as
                        // m_driver_id 12 with driver_confirmed_id 15, sets the status back to
                        // SENDING_REQUEST_TO_DRIVER; once the one-time flag is set, the pending
                        // per-driver message is what moves on.
                        if (request.driver_confirmed_id != 0
                                && request.m_driver_id != request.driver_confirmed_id) {
                            DatabaseReference rdRequestReference = requestReference
                                    .child("status");
                            rdRequestReference.setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER);
                        } else {
                            AppState.expressRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER;
                            // The driver's confirm window plus 3000 ms of margin: with
                            // waitTimeMillis 15000 the timeout fires after 18000 ms.
                            int delayTime = AppState.waitTimeMillis + 3000;

                            driverAcceptHandler.sendEmptyMessageDelayed(REQUEST_TIME_OUT, delayTime);
                            mTextRequestMsg.setText(appContext.getString(R.string.mess_request_wait_driver_confirm));
                        }
                        break;

                    case DRIVER_ARRIVING:
                        updateInstanceRequestId();
                        // Zeroed so the local id no longer counts as an open request when the
                        // activity finishes below.
                        requestId = 0;

                        // only show the notification when the activity isn't on foreground
                        if (isInBackground) {
                            // make sure that this only happen if this fragment is attach with activity
                            // to prevent the case that the fragment is destroyed but holding old value of the activity
                            if (isAdded()) {
                                // send a notification here
                                NotificationHelper.sendNotification(appContext, getString(R.string.msg_driver_accept_a_ride));
                            }
                        }

                        AppState.expressRequest.status = request.status;

                        // update the current request/ current driver to Instance
                        AppState.expressRequest.driver_id = request.m_driver_id; // update driver_id for the request instance
                        AppState.expressRequest.driver = currentDriver;  // update driver information to the current request

                        // Handlers are cleared so no timeout or next-driver step runs after
                        // acceptance.
                        removeHandlerCallbacks();
                        loadDriverById(AppState.expressRequest.driver_id);

                        if (getActivity() != null) {

                            Intent intent = new Intent(getActivity(), ExpressHistoryDetailActivity.class);
                            intent.putExtra("mIdRequest", AppState.expressRequest.request_id);
                            intent.putExtra("flagGoFrom", ExpressWaitToAcceptFragment.class.getSimpleName());
                            startActivity(intent);
                            getActivity().finish();
                        }

                        // Runs after the request id has been put into the intent extra.
                        AppState.clearRequest();

                        // The listener removes itself, so later changes on the node are not
                        // handled.
                        if (requestListener != null) {
                            requestReference.removeEventListener(requestListener);
                        }
                        break;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // addValueEventListener delivers the current value at once and then each change until the
        // listener is removed.
        requestReference.addValueEventListener(requestListener);
    }
}
