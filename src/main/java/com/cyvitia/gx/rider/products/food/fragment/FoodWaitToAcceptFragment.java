/*
 * Runs the rider's wait screen for a food order, from the search for nearby drivers until a driver
 * accepts or the request ends. Nearby drivers come from the driver API. Five seconds after a
 * non-empty list arrives, the order is placed through the hosting OrderActivity, written under the
 * food request node in Firebase Realtime Database, and watched by a value listener on that node.
 * Drivers are offered one at a time: each is taken from the head of mDrivers, its live trip status
 * is read, and its id is written as m_driver_id and into its request_candidates, while
 * mDriverHandler messages and count-down timers move on or cancel when a step stalls. Cancel,
 * timeout and acceptance all go through the shared AppState.foodRequest, whose status field picks
 * the branch taken by the listener and the cancel callback, and failures reach the host activity
 * through RequestCallback.
 */
package com.cyvitia.gx.rider.products.food.fragment;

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

import butterknife.ButterKnife;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.activity.FoodHistoryDetailActivity;
import com.cyvitia.gx.rider.products.food.activity.OrderActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelTripApi;
import unnamed.DriverListResponse;
import unnamed.DriverProfile;
import unnamed.FirebaseDatabaseProvider;
import unnamed.NearbyDriversApi;
import unnamed.NotificationHelper;
import unnamed.ProductImageResolver;
import unnamed.RequestCacheHelper;
import unnamed.RequestPayload;
import unnamed.RequestResponse3;
import unnamed.RequestSnapshot;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

public class FoodWaitToAcceptFragment extends BaseFragment {
    /**
     * Created in initHandlers, so anything that posts to it or clears it must run after
     * onCreateView; its delayed messages stay queued across driver changes unless
     * clearPendingMessages removes them.
     */
    public Handler mDriverHandler;
    /**
     * Points at this order's child of the food request node; sendRequestToFirebase sets it and
     * cancelRequestInFirebase rebuilds it from AppState.foodRequest.request_id, and it stays unset
     * until one of them runs.
     */
    public DatabaseReference mRequestRef;
    /**
     * Built by initRequestListener and attached in sendRequestToFirebase; cancelRequestInFirebase
     * detaches it before rebuilding mRequestRef, and the acceptance branch detaches it once it has
     * handed off to the history screen.
     */
    public ValueEventListener mRequestListener;
    public TextView mTextPickUp;
    public TextView mTextDropOff;
    public TextView mTextFare;
    public TextView mTextNumOfDrivers;
    public TextView mTextDriverName;
    public TextView mTextRequestMsg;
    public ImageView mImageDriver;
    public LinearLayout mDriverInfoLayout;
    public RippleBackground mCircle;
    public RelativeLayout mCancelButton;
    public RelativeLayout mBtnCancel;
    public LinearLayout mTripEndpointsLayour;
    public TextView mTextWaitForAcceptance;
    /**
     * Handles only what 1, which requestNearbyDrivers posts five seconds after a non-empty driver
     * list arrives.
     */
    public Handler mHandler;
    public ProgressBar loadingDriversProgressBar;
    public ImageView imgProduct;
    /**
     * Queue of candidate drivers taken from index 0 by requestNextDriver, so its size is the
     * number not yet tried; it is null when the API result had no content list, and in that case
     * no order is placed.
     */
    public List<DriverProfile> mDrivers;
    /**
     * Set in onAttach(Context) and used for strings, toasts and notifications, including from
     * callbacks that run after the view is gone.
     */
    public Context mContext;
    /**
     * Set true once the m_driver_id write succeeds; mRequestSentTimer reads it to decide between
     * cancelling itself and cancelling the whole request.
     */
    public boolean mIsRequestSent = false;
    /**
     * Set true once the driver's request_candidates write succeeds; mDriverConfirmTimer reads it
     * the same way mRequestSentTimer reads mIsRequestSent.
     */
    public boolean mIsDriverConfirmed = false;
    public CountDownTimer mRequestSentTimer;
    public CountDownTimer mDriverConfirmTimer;
    /**
     * True between onStop and onResume; when acceptance arrives while it is true, a notification
     * is posted so the rider learns of it outside the screen.
     */
    public boolean mIsInBackground = false;
    /**
     * Profile read from the drivers node for the driver being offered now; the acceptance branch
     * copies it into AppState.foodRequest.driver.
     */
    public DriverProfile mCurrentDriver;

    /**
     * The host activity must implement this, since onAttach(Activity) casts to it; onRequestFailed
     * is called after an API failure, from the error dialog's cancel button, and after a rider
     * cancel has been reported to the server.
     */
    public interface RequestCallback {
        void onRequestFailed();
    }

    /**
     * Local copy of the request id, kept so checkAndUpdateRequestId can put it back into
     * AppState.foodRequest.request_id when that is zero or less; zero means no request is held.
     * onActivityCreated restores it from the saved key requestID.
     */
    public int mRequestId = 0;

    public RequestCallback mCallback;

    public FoodWaitToAcceptFragment() {
        new ArrayList<>();
    }

    /**
     * Binds the views and prepares both handlers, then leaves the cancel button disabled until
     * setDriverList enables it when the driver list arrives.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.food_fragment_food_wait_to_accept, viewGroup, false);
        MediaPlayer.create(getContext(), R.raw.bugle_tune);
        ButterKnife.bind(this, rootView);
        setToolbarTitle();
        // This is the view setCancelButtonEnabled toggles; onClick reacts to any click whose view
        // id is btn_cancel_requesting.
        mCancelButton = (RelativeLayout) rootView.findViewById(R.id.btn_cancel_requesting);
        mBtnCancel.setOnClickListener(this);
        loadingDriversProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary_new), PorterDuff.Mode.SRC_IN);
        // Must come before onActivityCreated starts the driver search, because a successful search
        // posts to mHandler.
        initHandlers();
        // The product image is looked up by the fixed key given here, not by
        // AppState.foodRequest.product_name.
        imgProduct.setImageResource(ProductImageResolver.getImageResource(mContext, "Go-bike"));
        setCancelButtonEnabled(false);
        return rootView;
    }

    /**
     * On a fresh start, or a restore whose saved driver count is zero, this runs the full flow:
     * addresses and fare are bound and the driver search starts. A restore that saved at least one
     * remaining driver keeps only the request id and returns, so no new search or order is made;
     * for example listDrivers 3 and requestID 57 set mRequestId to 57 and stop here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            int listDrivers = savedInstanceState.getInt("listDrivers", 0);
            int requestID = savedInstanceState.getInt("requestID", 0);
            if (requestID != 0) {
                mRequestId = requestID;
            }
            if (listDrivers > 0) {
                return;
            }
        }
        // The ripple stays off during the driver search; message 1 starts it when the order is
        // placed.
        stopRippleAnimation();
        bindAddressText();
        bindFare();
        requestNearbyDrivers();
    }

    public void bindAddressText() {
        String str = "bindAddressName - start: " + AppState.foodRequest.start_address + " - end: " + AppState.foodRequest.end_address;
        this.mTextPickUp.setText(AppState.foodRequest.start_address);
        this.mTextDropOff.setText(AppState.foodRequest.end_address);
    }

    public void bindFare() {
        // requestFoodOrder calls this again after it starts placing the order, so the text tracks
        // any change to total_charged.
        this.mTextFare.setText(FareUtils.formatFare(AppState.foodRequest.receipt.total_charged));
    }

    /**
     * Assumes the host is an AppCompatActivity that has a support action bar.
     */
    public void setToolbarTitle() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.trip_toolbar_requesting));
    }

    public void startRippleAnimation() {
        this.mCircle.startRippleAnimation();
    }

    public void stopRippleAnimation() {
        this.mCircle.stopRippleAnimation();
    }

    /**
     * Both handlers take the looper of the thread that runs onCreateView, the main thread, so
     * their callbacks may touch views; each callback returns false.
     */
    public final void initHandlers() {
        // Message 1: the nearby drivers are loaded, so the order is placed
        this.mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The ripple starts and the layout switches to the message-only view before the
                // order is placed, so the rider sees the waiting state while placeOrder runs.
                if (msg.what == 1) {
                    FoodWaitToAcceptFragment.this.startRippleAnimation();
                    FoodWaitToAcceptFragment.this.showRequestMessageOnly();
                    FoodWaitToAcceptFragment.this.requestFoodOrder();
                    return false;
                }
                return false;
            }
        });
        // Message 2: try the next driver; message 3: the current driver did not confirm in time
        this.mDriverHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String str = "TripWaitToAcceptFragment - mWaitForDriverHandler - handleMessage: " + msg.what + "\n Instance.foodRequest.status: " + AppState.foodRequest.status;
                // Message 2 acts only while the status is still SENDING_REQUEST_TO_DRIVER, so a
                // message queued earlier does nothing once the listener has moved the request into
                // a driver's acceptance wait or a cancel has changed the status.
                if (msg.what == 2 && AppState.foodRequest.status == RequestStatus.SENDING_REQUEST_TO_DRIVER) {
                    FoodWaitToAcceptFragment.this.requestNextDriver();
                }
                if (msg.what == 3 && AppState.foodRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER) {
                    // The local status is set back before the Firebase write, so a message 2
                    // arriving meanwhile can act. The next driver is tried only after the write
                    // succeeds: the listener's SENDING_REQUEST_TO_DRIVER case starts the loop only
                    // once, so this callback is what moves it on.
                    AppState.foodRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                    FoodWaitToAcceptFragment.this.mRequestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            FoodWaitToAcceptFragment.this.requestNextDriver();
                        }
                    });
                    return false;
                }
                return false;
            }
        });
    }

    public final void initRequestListener() {
        // A one-element array lets the anonymous listener flip the flag. Only the first
        // SENDING_REQUEST_TO_DRIVER snapshot starts the driver loop, and later ones, after a
        // timeout or a mismatch reset, are left to the queued mDriverHandler messages. A new
        // listener, and so a fresh flag, is made on each call.
        final boolean[] isFirstCall = {false};
        this.mRequestListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    RequestSnapshot requestSnapshot = null;
                    // A node that cannot be read as RequestSnapshot is logged and ignored, leaving
                    // the request in its current state.
                    try {
                        requestSnapshot = dataSnapshot.getValue(RequestSnapshot.class);
                    } catch (Exception e) {
                        Log.e("WaitToAcceptFragment", "onDataChange: Exception when try to read request: " + e.getMessage());
                        e.printStackTrace();
                    }
                    if (requestSnapshot != null) {
                        switch (requestSnapshot.status) {
                            case WAIT_TO_ACCEPT_BY_DRIVER:
                                // An accept status counts only for the driver who was offered the
                                // request. Example: m_driver_id 12 with driver_confirmed_id 9
                                // pushes the node back to SENDING_REQUEST_TO_DRIVER and starts no
                                // wait, while driver_confirmed_id 0 or 12 goes on to the wait
                                // below.
                                if (requestSnapshot.driver_confirmed_id != 0 && requestSnapshot.m_driver_id != requestSnapshot.driver_confirmed_id) {
                                    FoodWaitToAcceptFragment.this.mRequestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER);
                                    return;
                                }
                                AppState.foodRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER;
                                // The driver gets the shared wait time plus three seconds; for
                                // example waitTimeMillis 15000 posts message 3 after 18000 ms, and
                                // that message acts only if the status is still
                                // WAIT_TO_ACCEPT_BY_DRIVER.
                                int waitTime = AppState.waitTimeMillis + 3000;
                                FoodWaitToAcceptFragment.this.mDriverHandler.sendEmptyMessageDelayed(3, waitTime);
                                FoodWaitToAcceptFragment.this.mTextRequestMsg.setText(FoodWaitToAcceptFragment.this.mContext.getString(R.string.mess_request_wait_driver_confirm));
                                return;
                            case SENDING_REQUEST_TO_DRIVER:
                                if (!isFirstCall[0]) {
                                    isFirstCall[0] = true;
                                    FoodWaitToAcceptFragment.this.requestNextDriver();
                                    FoodWaitToAcceptFragment.this.mTextRequestMsg.setText(FoodWaitToAcceptFragment.this.mContext.getString(R.string.mess_request_sending));
                                    return;
                                }
                                return;
                            case DRIVER_ARRIVING_TO_STORE:
                                // The id is copied back into AppState before mRequestId is zeroed,
                                // so from here only AppState.foodRequest.request_id decides the
                                // checks in onDestroyView and onDestroy.
                                FoodWaitToAcceptFragment.this.checkAndUpdateRequestId();
                                FoodWaitToAcceptFragment.this.mRequestId = 0;
                                if (FoodWaitToAcceptFragment.this.mIsInBackground) {
                                    String str2 = "onDataChange: mIsInBackground: is attach with activity: " + FoodWaitToAcceptFragment.this.isAdded();
                                    // The notification is sent only while the screen is stopped
                                    // and the fragment is still attached, because getString needs
                                    // an attached fragment.
                                    if (FoodWaitToAcceptFragment.this.isAdded()) {
                                        NotificationHelper.sendNotification(FoodWaitToAcceptFragment.this.mContext, FoodWaitToAcceptFragment.this.getString(R.string.msg_driver_accept_a_ride));
                                    }
                                }
                                // Status, driver id and current driver are copied into AppState
                                // first, and queued handler messages are dropped so no further
                                // driver is tried; loadDriverInfo then reads the driver's stored
                                // profile by id.
                                AppState.foodRequest.status = requestSnapshot.status;
                                AppState.foodRequest.driver_id = requestSnapshot.m_driver_id;
                                AppState.foodRequest.driver = FoodWaitToAcceptFragment.this.mCurrentDriver;
                                FoodWaitToAcceptFragment.this.clearPendingMessages();
                                FoodWaitToAcceptFragment.this.loadDriverInfo(AppState.foodRequest.driver_id);
                                // Opens the history detail for this request, passing this class's
                                // simple name as flagGoFrom, and finishes the host; this is
                                // skipped when the fragment is detached.
                                if (FoodWaitToAcceptFragment.this.getActivity() != null) {
                                    Intent intent = new Intent(FoodWaitToAcceptFragment.this.getActivity(), FoodHistoryDetailActivity.class);
                                    intent.putExtra("mIdRequest", AppState.foodRequest.request_id);
                                    intent.putExtra("flagGoFrom", FoodWaitToAcceptFragment.class.getSimpleName());
                                    FoodWaitToAcceptFragment.this.getActivity().startActivity(intent);
                                    FoodWaitToAcceptFragment.this.getActivity().finish();
                                }
                                // AppState is cleared only after the intent extras have been read
                                // from it; the listener is then detached so later changes to this
                                // node are ignored.
                                AppState.clearFoodRequest();
                                if (FoodWaitToAcceptFragment.this.mRequestListener != null) {
                                    FoodWaitToAcceptFragment.this.mRequestRef.removeEventListener(FoodWaitToAcceptFragment.this.mRequestListener);
                                    return;
                                }
                                return;
                            default:
                                return;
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
     * Shared by the cancel button, both count-down timers and the cancel broadcast. The status
     * must be CANCEL_WAIT_TO_ACCEPT_BY_RIDER before cancelRequestInFirebase runs, because that
     * method writes this status and its callback branches on it.
     */
    public void cancelRequest() {
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.foodRequest);
        stopRippleAnimation();
        AppState.foodRequest.status = RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER;
        clearPendingMessages();
        cancelRequestInFirebase();
    }

    /**
     * Shared end step for rider cancel and timeout. The listener is detached first so it stops
     * reacting to this node, and the reference is rebuilt from AppState.foodRequest.request_id
     * after checkAndUpdateRequestId has restored that id from mRequestId if it was zero or less.
     */
    public void cancelRequestInFirebase() {
        String str = "updateCancelOrTimeOutRequestToFb: mRequestID: " + this.mRequestId;
        checkAndUpdateRequestId();
        String str2 = "updateCancelRequestToFb - request id: " + AppState.foodRequest.request_id;
        if (this.mRequestListener != null) {
            this.mRequestRef.removeEventListener(this.mRequestListener);
        }
        this.mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestFoodNode).child(String.valueOf(AppState.foodRequest.request_id));
        // Status and m_driver_id -1 are written in one updateChildren call, which Firebase applies
        // atomically, so readers of the node see both together.
        HashMap<String, Object> updateRequestValue = new HashMap<>();
        updateRequestValue.put("status", AppState.foodRequest.status);
        updateRequestValue.put("m_driver_id", -1);
        this.mRequestRef.updateChildren(updateRequestValue);
        // One read after the update; the branch comes from the local status, not the snapshot. A
        // timeout zeroes mRequestId and calls checkRequestStatus, which reports to the server and
        // shows the busy dialog; a rider cancel zeroes it and calls notifyCancelRequest(true),
        // which reports and then calls onRequestFailed. Nothing happens if the node does not
        // exist.
        this.mRequestRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    String str3 = "updateCancelRequestToFb - onDataChange - value: " + snapshot.getValue();
                    if (AppState.foodRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT) {
                        FoodWaitToAcceptFragment.this.checkAndUpdateRequestId();
                        FoodWaitToAcceptFragment.this.mRequestId = 0;
                        FoodWaitToAcceptFragment.this.checkRequestStatus();
                    } else if (AppState.foodRequest.status == RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER) {
                        FoodWaitToAcceptFragment.this.checkAndUpdateRequestId();
                        FoodWaitToAcceptFragment.this.mRequestId = 0;
                        FoodWaitToAcceptFragment.this.notifyCancelRequest(true);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * One read of the driver's profile under the drivers node; AppState.foodRequest.driver is
     * replaced only when the node exists, otherwise the copied mCurrentDriver stays.
     */
    public void loadDriverInfo(int driver_id) {
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(driver_id)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()) {
                    AppState.foodRequest.driver = snapshot.getValue(DriverProfile.class);
                    FoodWaitToAcceptFragment.this.checkAndUpdateRequestId();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Searches by province code, pickup longitude and latitude, product name and the user's access
     * value. On success the progress bar hides and the list is stored; on FAIL, code 406 adds a
     * pickup-too-far toast before onRequestFailed, while any other code, such as 500, only calls
     * onRequestFailed.
     */
    public final void requestNearbyDrivers() {
        NearbyDriversApi nearbyDriversApi = new NearbyDriversApi();
        nearbyDriversApi.getNearbyDrivers(AppState.currentAddress.province.code, AppState.foodRequest.start_longitude, AppState.foodRequest.start_latitude, AppState.foodRequest.product_name, AppState.currentUser.user_access, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int code) {
                switch (status) {
                    case SUCCESS:
                        DriverListResponse driverListResponse = (DriverListResponse) response;
                        FoodWaitToAcceptFragment.this.loadingDriversProgressBar.setVisibility(View.GONE);
                        FoodWaitToAcceptFragment.this.setDriverList(driverListResponse.getResult().content);
                        // A null or empty list places no order and shows the busy dialog, whose
                        // cancel button reports the failure to the host.
                        if (driverListResponse.getResult().content != null && driverListResponse.getResult().content.size() > 0) {
                            FoodWaitToAcceptFragment.this.mHandler.sendEmptyMessageDelayed(1, 5000L);
                            return;
                        } else {
                            FoodWaitToAcceptFragment.this.showErrorDialog(FoodWaitToAcceptFragment.this.getString(R.string.driver_is_busy));
                            return;
                        }
                    case FAIL:
                        if (code == 406) {
                            Toast.makeText(FoodWaitToAcceptFragment.this.mContext, FoodWaitToAcceptFragment.this.getString(R.string.pick_up_location_too_far), Toast.LENGTH_SHORT).show();
                        }
                        FoodWaitToAcceptFragment.this.mCallback.onRequestFailed();
                        return;
                    case NETWORK_PROBLEM:
                        Toast.makeText(FoodWaitToAcceptFragment.this.mContext, FoodWaitToAcceptFragment.this.getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                        FoodWaitToAcceptFragment.this.mCallback.onRequestFailed();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * The counter shows the size before removal, so with three queued drivers it reads 3 while the
     * first of them is checked. An empty queue ends the search through the timeout path. Each call
     * removes one driver, so the immediate retries below end once the queue is empty.
     */
    public final void requestNextDriver() {
        this.mTextNumOfDrivers.setText(String.valueOf(this.mDrivers.size()));
        if (!this.mDrivers.isEmpty()) {
            final DriverProfile nextDriver = this.mDrivers.remove(0);
            String str = "TripWaitToAcceptFragment - checkAndRequestNextDriverOnline: " + nextDriver.first_name;
            FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(nextDriver.id)).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    FoodWaitToAcceptFragment.this.mCurrentDriver = snapshot.getValue(DriverProfile.class);
                    // If the driver node holds no readable profile, the next driver is tried.
                    if (FoodWaitToAcceptFragment.this.mCurrentDriver != null) {
                        FoodWaitToAcceptFragment.this.bindDriverName();
                        switch (FoodWaitToAcceptFragment.this.mCurrentDriver.driverTripStatus) {
                            case IDLE:
                                // An idle driver gets the offer, with message 2 after 10 s as a
                                // fallback; once the listener sees WAIT_TO_ACCEPT_BY_DRIVER the
                                // local status changes and that message does nothing.
                                FoodWaitToAcceptFragment.this.mDriverHandler.sendEmptyMessageDelayed(2, 10000L);
                                FoodWaitToAcceptFragment.this.requestDriverById(String.valueOf(nextDriver.id));
                                return;
                            case ON_TRIP:
                                // A driver already on a trip gets no offer; message 2 moves to the
                                // next driver after 3 s if the status is still
                                // SENDING_REQUEST_TO_DRIVER.
                                FoodWaitToAcceptFragment.this.mDriverHandler.sendEmptyMessageDelayed(2, 3000L);
                                return;
                            default:
                                // Any other trip status skips the driver at once.
                                FoodWaitToAcceptFragment.this.requestNextDriver();
                                return;
                        }
                    }
                    FoodWaitToAcceptFragment.this.requestNextDriver();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed read of the driver node ends the request as a timeout rather than
                    // trying the remaining drivers.
                    FoodWaitToAcceptFragment.this.handleRequestTimeOut();
                }
            });
            return;
        }
        handleRequestTimeOut();
    }

    public final void startDelayTimer() {
        CountDownTimer timer = new CountDownTimer(5000L, 500L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    /**
     * Needs the host to be an OrderActivity and returns silently when detached. On success the
     * returned request id, status SENDING_REQUEST_TO_DRIVER, rider id and rider rate go into
     * AppState before sendRequestToFirebase copies AppState.foodRequest into the node, so these
     * assignments must come first. FAIL and NETWORK_PROBLEM end through the timeout path.
     */
    public final void requestFoodOrder() {
        if (getActivity() == null) {
            return;
        }
        this.mTextWaitForAcceptance.setText(R.string.msg_wait_for_acceptance);
        ((OrderActivity) getActivity()).placeOrder(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object responseObject, int code) {
                switch (status) {
                    case SUCCESS:
                        RequestResponse3 requestResponse = (RequestResponse3) responseObject;
                        AppState.foodRequest.request_id = requestResponse.getResult().content.request_id;
                        AppState.foodRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                        AppState.foodRequest.rider_id = AppState.currentUser.id;
                        AppState.foodRequest.rate_for_rider = String.valueOf(AppState.currentUser.rate);
                        // Once an order exists, mBtnCancel is disabled and dimmed to 60 percent
                        // opacity.
                        FoodWaitToAcceptFragment.this.mBtnCancel.setEnabled(false);
                        FoodWaitToAcceptFragment.this.mBtnCancel.setAlpha(0.6f);
                        FoodWaitToAcceptFragment.this.sendRequestToFirebase();
                        return;
                    case FAIL:
                    case NETWORK_PROBLEM:
                        FoodWaitToAcceptFragment.this.handleRequestTimeOut();
                        return;
                    default:
                        return;
                }
            }
        });
        bindFare();
    }

    /**
     * An empty or null total_owed becomes "0.0" so parseDouble does not throw; "12.5" gives 12.5.
     * The whole node is written before the new listener is attached, so the listener's first
     * snapshot holds status SENDING_REQUEST_TO_DRIVER, and that first snapshot is what starts the
     * driver loop.
     */
    public void sendRequestToFirebase() {
        this.mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestFoodNode).child(String.valueOf(AppState.foodRequest.request_id));
        String str = "mdbRequestRef: " + this.mRequestRef + " - request - request_id: " + AppState.foodRequest.request_id;
        if (AppState.currentUser.total_owed == null || AppState.currentUser.total_owed.isEmpty()) {
            AppState.currentUser.total_owed = "0.0";
        }
        AppState.foodRequest.receipt.total_owed = Double.parseDouble(AppState.currentUser.total_owed);
        RequestPayload request = new RequestSnapshot(AppState.foodRequest);
        request.device_info_rider = AppState.deviceInfo;
        this.mRequestRef.setValue(request);
        initRequestListener();
        this.mRequestRef.addValueEventListener(this.mRequestListener);
    }

    /**
     * Reached when the driver queue empties, a driver read is cancelled, or placing the order
     * fails. It mirrors cancelRequest but sets WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT, which sends
     * cancelRequestInFirebase's callback to checkRequestStatus.
     */
    public final void handleRequestTimeOut() {
        RequestCacheHelper.setCached(true);
        RequestCacheHelper.saveRequest(AppState.foodRequest);
        AppState.foodRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT;
        String intanceYourGoFoodRequestId = "requestTimeOut: Instance.foodRequest_id: " + AppState.foodRequest.request_id;
        clearPendingMessages();
        cancelRequestInFirebase();
    }

    /**
     * A null list shows "0". The cancel button is enabled whether or not the list has entries.
     */
    public void setDriverList(List<DriverProfile> drivers) {
        if (drivers == null) {
            this.mTextNumOfDrivers.setText("0");
        } else {
            this.mTextNumOfDrivers.setText(String.valueOf(drivers.size()));
        }
        this.mDrivers = drivers;
        setCancelButtonEnabled(true);
    }

    public final void showRequestMessageOnly() {
        this.mTripEndpointsLayour.setVisibility(View.GONE);
        this.mDriverInfoLayout.setVisibility(View.GONE);
        this.mTextRequestMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the cancel view was not found in the layout.
     */
    public final void setCancelButtonEnabled(boolean enabled) {
        if (this.mCancelButton != null) {
            if (enabled) {
                this.mCancelButton.setEnabled(true);
            } else {
                this.mCancelButton.setEnabled(false);
            }
        }
    }

    /**
     * Reports the request id and the current status, both as strings, to the cancel API; any
     * response, whether success or failure, shows the busy dialog if the fragment is still
     * attached.
     */
    public final void checkRequestStatus() {
        CancelTripApi cancelRequestApi = new CancelTripApi();
        cancelRequestApi.cancelTrip(String.valueOf(AppState.foodRequest.request_id), String.valueOf(AppState.foodRequest.status), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int code) {
                if (FoodWaitToAcceptFragment.this.getActivity() != null) {
                    FoodWaitToAcceptFragment.this.showErrorDialog(FoodWaitToAcceptFragment.this.getString(R.string.driver_is_busy));
                }
            }
        });
    }

    /**
     * Returns without showing anything when detached; only the dialog's negative button reports
     * the failure to the host.
     */
    public final void showErrorDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FoodWaitToAcceptFragment.this.mCallback.onRequestFailed();
            }
        });
        builder.show();
    }

    /**
     * With false nothing happens. With true the cancel is reported to the server, and
     * onRequestFailed follows whatever the result, as long as the fragment is still attached.
     */
    public final void notifyCancelRequest(boolean isNotify) {
        if (isNotify) {
            CancelTripApi cancelRequestApi = new CancelTripApi();
            cancelRequestApi.cancelTrip(String.valueOf(AppState.foodRequest.request_id), String.valueOf(AppState.foodRequest.status), new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object response, int code) {
                    if (FoodWaitToAcceptFragment.this.getActivity() != null) {
                        FoodWaitToAcceptFragment.this.mCallback.onRequestFailed();
                    }
                }
            });
        }
    }

    /**
     * Formats the first name with a status word. Example: first_name X while IDLE shows "X ("
     * followed by the idle text and ")"; any other trip status, or a detached fragment, shows "X
     * ()".
     */
    public final void bindDriverName() {
        String driverInfo;
        String driverStatus = "";
        switch (this.mCurrentDriver.driverTripStatus) {
            case ON_TRIP:
                if (getActivity() != null) {
                    driverStatus = getActivity().getString(R.string.msg_driver_on_trip);
                }
                break;
            case IDLE:
                if (getActivity() != null) {
                    driverStatus = getActivity().getString(R.string.msg_driver_idle);
                    break;
                }
                break;
        }
        driverInfo = String.format("%s (%s)", this.mCurrentDriver.first_name, driverStatus);
        this.mTextDriverName.setText(driverInfo);
    }

    @Override
    public void onAttach(Context context) {
        // In the support Fragment, super.onAttach(Context) also calls onAttach(Activity) when the
        // host is an activity, and that is where mCallback is set.
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement RequestCallback.
        this.mCallback = (RequestCallback) activity;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both keys are written only when mDrivers is non-null; for example two drivers left on
        // request 57 save listDrivers 2 and requestID 57, and onActivityCreated reads them back.
        super.onSaveInstanceState(outState);
        if (this.mDrivers != null) {
            int numsDrivers = this.mDrivers.size();
            outState.putInt("listDrivers", numsDrivers);
            outState.putInt("requestID", AppState.foodRequest.request_id);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; here only the cancel view's id cancels the
        // request.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_cancel_requesting) {
            cancelRequest();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If either id shows a live request and the fragment is still attached, the rider is told
        // that the request keeps waiting in the background.
        if ((this.mRequestId > 0 || AppState.foodRequest.request_id > 0) && isAdded()) {
            NotificationHelper.sendNotification(this.mContext, this.mContext.getString(R.string.notify_mess_request_wait_driver_confirm_in_background));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsInBackground = false;
        String str = "onResume: instance request_id: " + AppState.foodRequest.request_id;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mIsInBackground = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String str = "onDestroy: mRequestID: " + this.mRequestId + "\n request_id: " + AppState.foodRequest.request_id;
        // Queued handler messages are dropped only when no request id is held; while a request is
        // live, the handlers keep running after the fragment is destroyed.
        if (this.mRequestId <= 0 && AppState.foodRequest.request_id <= 0) {
            clearPendingMessages();
        }
    }

    /**
     * AppState wins whenever it holds a positive id. Example: AppState 0 and mRequestId 57 give
     * 57; AppState 60 stays 60.
     */
    public final void checkAndUpdateRequestId() {
        if (AppState.foodRequest.request_id <= 0) {
            String str = "checkAndUpdateRequestID: MUST update Instance request id: " + this.mRequestId;
            AppState.foodRequest.request_id = this.mRequestId;
        }
    }

    /**
     * A null token removes every message and callback on both handlers; the two CountDownTimers
     * are separate and not affected.
     */
    public final void clearPendingMessages() {
        this.mDriverHandler.removeCallbacksAndMessages(null);
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Syncs both ids, writes the driver's id as m_driver_id, and on success writes the offer into
     * the driver's node through requestDriver. The timer runs 5 s in 500 ms ticks: it cancels
     * itself on the first tick after mIsRequestSent is true, and otherwise cancels the whole
     * request when it finishes.
     */
    public final void requestDriverById(String driverId) {
        checkAndUpdateRequestId();
        this.mRequestId = AppState.foodRequest.request_id;
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestFoodNode).child(String.valueOf(this.mRequestId)).child("m_driver_id").setValue(Integer.valueOf(Integer.parseInt(driverId))).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                FoodWaitToAcceptFragment.this.mIsRequestSent = true;
                FoodWaitToAcceptFragment.this.requestDriver(Integer.parseInt(driverId));
            }
        });
        this.mRequestSentTimer = new CountDownTimer(5000L, 500L) {
            @Override
            public void onTick(long l) {
                if (FoodWaitToAcceptFragment.this.mIsRequestSent) {
                    FoodWaitToAcceptFragment.this.mRequestSentTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!FoodWaitToAcceptFragment.this.mIsRequestSent) {
                    FoodWaitToAcceptFragment.this.cancelRequest();
                }
            }
        };
        this.mRequestSentTimer.start();
    }

    /**
     * The parameter requestId is used as the driver's key under the drivers node; this request's
     * id goes under request_candidates as both key and value. The confirm timer works like
     * mRequestSentTimer, with mIsDriverConfirmed as its flag.
     */
    public final void requestDriver(int requestId) {
        FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(requestId)).child("request_candidates").child(String.valueOf(this.mRequestId)).setValue((Object) String.valueOf(this.mRequestId)).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                FoodWaitToAcceptFragment.this.mIsDriverConfirmed = true;
            }
        });
        this.mDriverConfirmTimer = new CountDownTimer(5000L, 500L) {
            @Override
            public void onTick(long l) {
                if (FoodWaitToAcceptFragment.this.mIsDriverConfirmed) {
                    FoodWaitToAcceptFragment.this.startDelayTimer();
                    FoodWaitToAcceptFragment.this.mDriverConfirmTimer.cancel();
                }
            }

            @Override
            public void onFinish() {
                if (!FoodWaitToAcceptFragment.this.mIsDriverConfirmed) {
                    FoodWaitToAcceptFragment.this.cancelRequest();
                }
            }
        };
        this.mDriverConfirmTimer.start();
    }

    /**
     * Starts the app's launch intent with its flags and package cleared; if the screen is off, a
     * wake lock with the given flag value is held for 2000 ms and released by that timeout.
     */
    public final void wakeUpAndLaunchApp() {
        Intent launchIntent = this.mContext.getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rider");
        launchIntent.setFlags(0);
        launchIntent.setPackage(null);
        startActivity(launchIntent);
        PowerManager pm = (PowerManager) this.mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(268435482, "MyLock");
            wl.acquire(2000L);
        }
    }

    public final void unregisterCancelReceiver() {
        LocalBroadcastManager.getInstance(this.mContext).unregisterReceiver(this.mCancelReceiver);
    }

    /**
     * A cancel broadcast acts only while the request is sending or waiting for a driver: it
     * cancels, brings the app forward, drops queued messages and unregisters this receiver, and
     * any other status is ignored. The screen-on action only wakes the app, and an intent of null
     * does nothing.
     */
    public final BroadcastReceiver mCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals("REQUEST_RECEIVER_CANCEL_TRIP")) {
                    switch (AppState.foodRequest.status) {
                        case WAIT_TO_ACCEPT_BY_DRIVER:
                        case SENDING_REQUEST_TO_DRIVER:
                            FoodWaitToAcceptFragment.this.cancelRequest();
                            FoodWaitToAcceptFragment.this.wakeUpAndLaunchApp();
                            FoodWaitToAcceptFragment.this.clearPendingMessages();
                            FoodWaitToAcceptFragment.this.unregisterCancelReceiver();
                            return;
                        default:
                            return;
                    }
                } else if (action.equals("REQUEST_RECEIVER_TURN_SCREEN_ON")) {
                    FoodWaitToAcceptFragment.this.wakeUpAndLaunchApp();
                }
            }
        }
    };
}
