/*
 * Runs the rider's wait-for-a-driver screen for a rent request: it fetches nearby drivers, sends
 * the request to the backend, mirrors it into a Firebase request node and offers it to the listed
 * drivers one by one until one books, the list runs out or the rider cancels. Control runs
 * onActivityCreated → loadNearbyDrivers → (5 s later) startRentRequest → submitRentRequest, whose
 * value listener then reacts to the node's status: SENDING_REQUEST_TO_DRIVER starts
 * requestNextDriver, WAIT_TO_ACCEPT_BY_DRIVER arms a timeout, and BOOKING opens the trip detail.
 * Two Handlers carry the per-driver delays, and two CountDownTimers watch the Firebase writes.
 * State is shared through the global AppState.rentRequest, which mRequestID mirrors. Every ending
 * goes through updateCancelRequestInDb.
 */
package com.cyvitia.gx.rider.products.rent.fragment;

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
import com.cyvitia.gx.rider.history.activity.RentHistoryDetailActivity;
import com.cyvitia.gx.rider.products.rent.activity.RentBookingActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.skyfishjy.library.RippleBackground;

import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import android.support.v4.content.ContextCompat;
import unnamed.RequestStatus;
import unnamed.CancelTripApi;
import android.support.v4.content.LocalBroadcastManager;
import com.google.firebase.database.DataSnapshot;
import unnamed.NotificationHelper;
import unnamed.DriverProfile;
import com.google.firebase.database.DatabaseError;
import unnamed.RequestResponse3;
import com.google.firebase.database.DatabaseReference;
import unnamed.FirebaseDatabaseProvider;
import unnamed.DriverListResponse;
import unnamed.RequestPayload;
import unnamed.ProductImageResolver;
import unnamed.ResponseCallback;
import com.google.firebase.database.ValueEventListener;
import unnamed.RequestCacheHelper;
import unnamed.ResponseStatus;
import unnamed.NearbyDriversApi;
import unnamed.RequestSnapshot;
import unnamed.RequestType2;

public class RentWaitToAcceptFragment extends BaseFragment {

    /**
     * Message codes. SHOW_LOADING is sent only to mUiHandler; WAITING_DRIVER and ACCEPTING are
     * sent only to mWaitForDriverHandler. Each handler switches on msg.what, so the values only
     * need to differ within one handler.
     */
    private static final int MSG_HANDLE_SHOW_LOADING = 1;
    private static final int MSG_HANDLE_WAITING_DRIVER = 2;
    private static final int MSG_HANDLE_ACCEPTING = 3;

  @BindView(R.id.img_product)
  ImageView imgProduct;
  @BindView(R.id.txt_fare)
  TextView mTextFare;
  @BindView(R.id.txt_notice_new_request)
  TextView mTextWaitForAcceptance;
  @BindView(R.id.progress_loading_drivers)
  ProgressBar loadingDriversProgressBar;
  @BindView(R.id.circle)
  RippleBackground mCircle;
  @BindView(R.id.txt_pick_up)
  TextView mTextPickUp;
  @BindView(R.id.txt_drop_off)
  TextView mTextDropOff;
  @BindView(R.id.txt_number_of_drivers)
  TextView mTextNumOfDrivers;
  @BindView(R.id.layout_trip_endpoints)
  LinearLayout mTripEndpointsLayour;
  @BindView(R.id.text_request_msg)
  TextView mTextRequestMsg;
  @BindView(R.id.layout_driver_info)
  LinearLayout mDriverInfoLayout;
  @BindView(R.id.txt_driver_name)
  TextView mTextDriverName;
  @BindView(R.id.img_driver)
  ImageView mImageDriver;
  @BindView(R.id.btn_cancel_requesting)
  RelativeLayout mBtnCancel;

  /**
   * Host callback, called whenever the request ends without a booking: a failed driver lookup, a
   * network error, a dismissed error dialog or a finished cancel call. The cast in onAttach throws
   * ClassCastException if the host does not implement RequestAbortListener.
   */
  private RentWaitToAcceptFragment.RequestAbortListener mListener;
  /**
   * Context saved in onAttach(Context). It backs getFragmentContext, the notifications, the
   * broadcast unregister and wakeUpApp.
   */
  private Context mContext;
  /**
   * Node of this request under requestRentNode. It is assigned in submitRentRequest and again in
   * updateCancelRequestInDb; both paths that write status through it (the listener and
   * MSG_HANDLE_ACCEPTING) are only reached after submitRentRequest has set it.
   */
  private DatabaseReference mRequestRef;
  private Handler mWaitForDriverHandler;
  private Handler mUiHandler;
  /**
   * Queue of candidate drivers from the nearby-drivers API. requestNextDriver removes the head
   * each time, so each listed driver is tried at most once. It is null if the API returned no
   * content.
   */
  private List<DriverProfile> mCurrentDrivers;
  /**
   * Set by the m_driver_id write's success callback and polled by mDriverSelectTimer.
   */
  private boolean mDriverSelected = false;
  private DriverProfile mCurrentDriver;
  private CountDownTimer mDriverSelectTimer;
  /**
   * Set by the request_candidates write's success callback and polled by mRequestSentTimer.
   */
  private boolean mRequestSentToDriver = false;
  private CountDownTimer mRequestSentTimer;
  /**
   * True between onStop and onResume. The BOOKING branch reads it to decide whether to post a
   * notification.
   */
  private boolean mIsInBackground = false;
  /**
   * Local copy of the request id. checkRequestId copies it back into AppState.rentRequest when
   * that id is missing, and setRequestId(0) marks the request as finished. It is restored from
   * saved state in onActivityCreated.
   */
  private int mRequestID = 0;
  private ValueEventListener mRequestListener;
  /**
   * Same view as mBtnCancel (same id), looked up by findViewById. setCancelEnabled works only
   * through this field and skips the call while it is null.
   */
  private RelativeLayout mCancelLayout;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mListener = (RentWaitToAcceptFragment.RequestAbortListener) activity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.rent_fragment_rent_wait_to_accept, container, false);

    MediaPlayer.create(getContext(), R.raw.bugle_tune);

    ButterKnife.bind(this, v);

    setToolbarTitle();

    // Must be set before setCancelEnabled(false) below, or that call would silently do nothing.
    mCancelLayout = v.findViewById(R.id.btn_cancel_requesting);
    mBtnCancel.setOnClickListener(this);
    loadingDriversProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary_new), PorterDuff.Mode.SRC_IN);

    // The handlers must exist before loadNearbyDrivers posts to mUiHandler; onActivityCreated,
    // which starts that call, runs after this method.
    initHandlers();

    imgProduct.setImageResource(ProductImageResolver.getImageResource(mContext, AppState.rentRequest.product_name));

    // Cancel stays disabled until bindDriverList enables it once the driver list has arrived.
    setCancelEnabled(false);
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    mIsInBackground = false;
  }

  @Override
  public void onStop() {
    super.onStop();
    mIsInBackground = true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Queued handler messages are cleared only when neither mRequestID nor AppState holds a
    // request id. Once a request exists, its pending messages are left queued.
    if (mRequestID <= 0 && AppState.rentRequest.request_id <= 0) {
      removeHandlerCallbacks();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // While a request id still exists, the rider gets a notification that the request is still
    // waiting for a driver even though this view is gone.
    if (mRequestID > 0 || AppState.rentRequest.request_id > 0) {
      if (isAdded()) {
        NotificationHelper.sendNotification(mContext, mContext.getString(R.string.notify_mess_request_wait_driver_confirm_in_background));
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // On restore, a nonzero saved request id is kept. If a non-empty driver list had been saved,
    // the method returns before reloading drivers, so no second search starts. Only the list's
    // size is saved, not the list itself.
    if (savedInstanceState != null) {
      int sizeOfListDrivers = savedInstanceState.getInt("listDrivers", 0);
      int requestID = savedInstanceState.getInt("requestID", 0);
      if (requestID != 0) mRequestID = requestID;


      if (sizeOfListDrivers > 0) {
        return;
      }
    }

    // The ripple stays stopped until MSG_HANDLE_SHOW_LOADING starts it.
    stopRippleAnimation();
    bindAddressName();
    bindFare();
    loadNearbyDrivers();
  }

  public void bindAddressName() {
    String logMessage = "bindAddressName - start: " + AppState.rentRequest.start_address + " - end: " + AppState.rentRequest.end_address;
    mTextPickUp.setText(AppState.rentRequest.start_address);
    mTextDropOff.setText(AppState.rentRequest.end_address);
  }

  public void bindFare() {
    // Shows whatever receipt.total_charged holds at this point. submitRentRequest recomputes that
    // value and calls this method again.
    String strFare = FareUtils.formatFare(AppState.rentRequest.receipt.total_charged);
    mTextFare.setText(strFare);
  }

  private void loadNearbyDrivers() {
    String logMessage = "product_name: " + AppState.rentRequest.product_name;

    // Passes the province code, the pickup longitude then latitude, the product name and the
    // user's access value. The callback decides whether the request is sent at all.
    new NearbyDriversApi().getNearbyDrivers(AppState.currentAddress.province.code, AppState.rentRequest.start_longitude, AppState.rentRequest.start_latitude, AppState.rentRequest.product_name, AppState.currentUser.user_access, new ResponseCallback() {
      @Override
      public void onResponse(ResponseStatus status, Object response, int pErrorCode) {
        switch (status) {
          case SUCCESS:
            DriverListResponse driverListResponse = (DriverListResponse) response;
            loadingDriversProgressBar.setVisibility(View.GONE);
            bindDriverList(driverListResponse.getResult().content);
            // A non-empty list arms MSG_HANDLE_SHOW_LOADING 5 s later. A null or empty list shows
            // the busy dialog instead, whose Cancel button aborts.
            if (driverListResponse.getResult().content != null && driverListResponse.getResult().content.size() > 0) {
              mUiHandler.sendEmptyMessageDelayed(MSG_HANDLE_SHOW_LOADING, 5 * 1000);
            } else {
              showErrorMessage(getString(R.string.driver_is_busy));
            }
            break;

          case FAIL:
            // A FAIL with code 406 adds a pickup-too-far toast. Every FAIL aborts through the
            // host.
            if (pErrorCode == 406) {
              Toast.makeText(getFragmentContext(), getString(R.string.pick_up_location_too_far), Toast.LENGTH_SHORT).show();
            }
            mListener.onRequestAborted();
            break;

          case NETWORK_PROBLEM:
            Toast.makeText(getFragmentContext(), getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
            mListener.onRequestAborted();
            break;

          // Any other status changes nothing, so the progress bar stays visible.
          default:
            break;
        }
      }
    });
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Nothing is saved before the driver list has arrived, so a restore then reloads drivers. The
    // id written is AppState's id, not mRequestID.
    if (mCurrentDrivers == null) {
      return;
    }
    int sizeOfList = mCurrentDrivers.size();
    outState.putInt("listDrivers", sizeOfList);
    outState.putInt("requestID", AppState.rentRequest.request_id);
  }

  private void showErrorMessage(String errorMessage) {
    // The builder needs an Activity. When the fragment is detached, no dialog appears and the host
    // is not told to abort.
    if (getActivity() == null) return;

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(errorMessage);
    builder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        mListener.onRequestAborted();
      }
    });
    builder.show();
  }

  private void cancelRequestFromFragment(boolean isSending) {
    // Only the true branch does anything. It cancels on the server using the current id and
    // status, then aborts through the host if still attached, whatever the server answered.
    if (isSending) {
      new CancelTripApi().cancelTrip(String.valueOf(AppState.rentRequest.request_id), String.valueOf(AppState.rentRequest.status), new ResponseCallback() {
        @Override
        public void onResponse(ResponseStatus status, Object response, int pErrorCode) {
          if (getActivity() != null) {
            mListener.onRequestAborted();
          }
        }
      });
    }
  }

  private void initRequestListener() {
    // A one-element array lets the anonymous listener change the flag. Only the first
    // SENDING_REQUEST_TO_DRIVER event starts requestNextDriver; after that, moving to the next
    // driver is driven by handler messages and the MSG_HANDLE_ACCEPTING write callback.
    final boolean[] hasTriggered = {false};
    mRequestListener = new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        // Events for a missing node, such as one not yet written, are ignored.
        if (!snapshot.exists()) {
          return;
        }

        RequestSnapshot requestSnapshot = null;

        // A snapshot that cannot be mapped to RequestSnapshot is logged and the event is dropped.
        try {
          requestSnapshot = snapshot.getValue(RequestSnapshot.class);
        } catch (Exception e) {
          Log.e("WaitToAcceptFragment", "onDataChange: Exception when try to read request: " + e.getMessage());
          e.printStackTrace();
        }

        if (requestSnapshot == null) return;

        switch (requestSnapshot.status) {
          case WAIT_TO_ACCEPT_BY_DRIVER:
            // check if driver changed
            if (requestSnapshot.driver_confirmed_id != 0 && requestSnapshot.m_driver_id != requestSnapshot.driver_confirmed_id) {
              // Example: driver_confirmed_id 12 and m_driver_id 15 resets the status to SENDING
              // and stops here. Because hasTriggered is already true by then, the SENDING event
              // that follows does not call requestNextDriver again.
              mRequestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER);
              return;
            }

            AppState.rentRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER;

            // Example: waitTimeMillis 20000 gives 23000 ms before MSG_HANDLE_ACCEPTING checks
            // whether the status is still WAIT_TO_ACCEPT_BY_DRIVER and, if so, moves on to the
            // next driver.
            int waitingTime = AppState.waitTimeMillis + 3 * 1000;

            mWaitForDriverHandler.sendEmptyMessageDelayed(MSG_HANDLE_ACCEPTING, waitingTime);

            mTextRequestMsg.setText(getFragmentContext().getString(R.string.mess_request_wait_driver_confirm));
            break;

          case SENDING_REQUEST_TO_DRIVER:
            if (!hasTriggered[0]) {
              hasTriggered[0] = true;

              requestNextDriver();

              mTextRequestMsg.setText(getFragmentContext().getString(R.string.mess_request_sending));
            }
            break;

          case BOOKING:
            // Puts the id back into AppState if it is missing, then zeroes mRequestID to mark the
            // request as finished locally.
            checkRequestId();
            setRequestId(0); // finish request

            // A notification is posted only when the screen is stopped and the fragment is still
            // attached.
            if (isInBackground()) {
              String logMessage1 = "onDataChange: mIsInBackground: " + "is attach with activity: " + isAdded();

              if (isAdded()) {
                NotificationHelper.sendNotification(getFragmentContext(), getString(R.string.msg_driver_accept_a_ride));
              }
            }

            AppState.rentRequest.status = requestSnapshot.status;
            AppState.rentRequest.driver_id = requestSnapshot.m_driver_id;
            // Takes the profile read by the last requestNextDriver lookup. loadDriverInfo then
            // fetches the driver node again asynchronously, so its result arrives after this
            // handler returns.
            AppState.rentRequest.driver = getCurrentDriver();

            // Clears pending WAITING_DRIVER and ACCEPTING messages so no further driver is offered
            // the booked request.
            stopHandlerMessages();

            loadDriverInfo(AppState.rentRequest.driver_id);

            if (getActivity() != null) {
              // The detail screen gets the request id and this class's simple name. This happens
              // before clearRentRequest below, while the id is still set; the host activity is
              // then finished.
              Intent intent = new Intent(getActivity(), RentHistoryDetailActivity.class);
              intent.putExtra("mIdRequest", AppState.rentRequest.request_id);
              intent.putExtra("flagGoFrom", RentWaitToAcceptFragment.class.getSimpleName());
              startActivity(intent);
              getActivity().finish();
            }
            AppState.clearRentRequest();

            // Detaches from the node so later changes no longer drive this fragment.
            if (mRequestListener != null) {
              mRequestRef.removeEventListener(mRequestListener);
            }
            break;

          default:
            break;
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {

      }
    };
  }

  private void stopHandlerMessages() {
    removeHandlerCallbacks();
  }

  /**
   * Ending used when the queue is empty or a lookup or send fails. It caches the request, sets the
   * timeout status, drops pending messages and writes the cancellation; the follow-up read in
   * updateCancelRequestInDb then shows the driver-busy dialog.
   */
  private void requestTimeOut() {
    RequestCacheHelper.setCached(true);
    RequestCacheHelper.saveRequest(AppState.rentRequest);

    AppState.rentRequest.status = RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT;
    String logMessage = "requestTimeOut: Instance.rentRequest_id: " + AppState.rentRequest.request_id;

    removeHandlerCallbacks();
    updateCancelRequestInDb();
  }

  private void startDummyTimer() {
    new CountDownTimer(5 * 1000, 500) {

      public void onTick(long millisUntilFinished) {

      }

      public void onFinish() {

      }
    }.start();
  }

  /**
   * Adds the request id, as both key and value, under the driver's request_candidates. A 5 s
   * watchdog ticking every 500 ms waits for that write to succeed.
   */
  private void requestToDriver(final int id) {


    DatabaseReference tempDatabaseRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(id));

    tempDatabaseRef.child("request_candidates").child(String.valueOf(mRequestID)).setValue(String.valueOf(mRequestID)).addOnSuccessListener(new OnSuccessListener<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        setRequestSentToDriver(true);
      }
    });

    // Example: if the write succeeds at 1.2 s, the tick near 1.5 s sees the flag and cancels the
    // timer, so onFinish never runs. If it has not succeeded by 5 s, onFinish cancels the whole
    // ride request.
    mRequestSentTimer = new CountDownTimer(5 * 1000, 500) {

      public void onTick(long millisUntilFinished) {
        if (isRequestSentToDriver()) {
          startDummyTimer();
          getRequestSentTimer().cancel();
        }

      }

      public void onFinish() {
        if (!isRequestSentToDriver()) {
          cancelRideRequest();
        }

      }
    }.start();

  }

  /**
   * Makes sure both id copies agree, writes the driver id as an int into the request's
   * m_driver_id, and only after that write succeeds marks the driver selected and calls
   * requestToDriver. The id round-trips through String.valueOf and Integer.parseInt.
   */
  private void assignDriverToRequest(final String id) {
    checkRequestId();
    mRequestID = AppState.rentRequest.request_id;

    DatabaseReference requestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestRentNode).child(String.valueOf(mRequestID)).child("m_driver_id");
    requestRef.setValue(Integer.parseInt(id)).addOnSuccessListener(new OnSuccessListener<Void>() {
      @Override
      public void onSuccess(Void aVoid) {
        setDriverSelected(true);
        requestToDriver(Integer.parseInt(id));
      }
    });

    // Same 5 s / 500 ms watchdog as in requestToDriver: no successful m_driver_id write within 5 s
    // cancels the ride request.
    mDriverSelectTimer = new CountDownTimer(5 * 1000, 500) {

      public void onTick(long millisUntilFinished) {
        if (isDriverSelected()) {
          getDriverSelectTimer().cancel();
        }

      }

      public void onFinish() {
        if (!isDriverSelected()) {
          cancelRideRequest();
        }

      }
    }.start();

  }

  private void setCancelEnabled(boolean b) {
    if (mCancelLayout != null) {
      if (b) {
        mCancelLayout.setEnabled(true);
      } else {
        mCancelLayout.setEnabled(false);
      }
    }
  }

  private void initHandlers() {
    // Bound to the thread that created it, here the one running onCreateView. Returning false lets
    // Handler.handleMessage run too, which a plain Handler leaves empty.
    mUiHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        switch (msg.what) {
          // Fires 5 s after a non-empty driver list arrives. It starts the ripple, switches to the
          // waiting view and sends the request to the backend.
          case MSG_HANDLE_SHOW_LOADING:
            startRipple();
            showWaitingView();
            startRentRequest();
            break;

          default:
            break;
        }
        return false;
      }
    });

    // Carries the per-driver delays that move the offer on to the next driver.
    mWaitForDriverHandler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {

        String logMessage = "TripWaitToAcceptFragment - mWaitForDriverHandler - handleMessage: " + msg.what + "\n Instance.rentRequest.status: " + AppState.rentRequest.status;

        switch (msg.what) {
          // Posted 3 s after an ON_TRIP lookup or 10 s after an IDLE one. It moves on only if the
          // status is still SENDING, meaning no driver has taken the request to WAIT_TO_ACCEPT or
          // BOOKING.
          case MSG_HANDLE_WAITING_DRIVER:
            if (AppState.rentRequest.status == RequestStatus.SENDING_REQUEST_TO_DRIVER) {
              requestNextDriver();
            }
            break;

          case MSG_HANDLE_ACCEPTING:
            // After the wait window, a request still waiting on the same driver is set back to
            // SENDING, locally and in the node. The next driver is requested only after that write
            // succeeds.
            if (AppState.rentRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER) {
              AppState.rentRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
              mRequestRef.child("status").setValue(RequestStatus.SENDING_REQUEST_TO_DRIVER).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                  requestNextDriver();
                }
              });
            }
            break;

          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * Shows "first_name (status text)". The status text is empty for any other trip status or when
   * the fragment is detached.
   */
  private void bindDriverStatus() {

    String strStatus = "";
    switch (mCurrentDriver.driverTripStatus) {
      case IDLE:
        strStatus = getActivity() != null ? getActivity().getString(R.string.msg_driver_idle) : "";
        break;

      case ON_TRIP:
        strStatus = getActivity() != null ? getActivity().getString(R.string.msg_driver_on_trip) : "";
        break;
    }


    String strOwed = String.format("%s (%s)", mCurrentDriver.first_name, strStatus);
    mTextDriverName.setText(strOwed);
  }


  /**
   * Expects AppState.rentRequest.status to already hold the timeout or rider-cancel status. It
   * makes sure the id is present, detaches the status listener, rebuilds the node reference from
   * the current id, writes the status with m_driver_id -1, then reads the node once to choose the
   * follow-up. A missing node leads to no follow-up.
   */
  public void updateCancelRequestInDb() {

    checkRequestId();

    String logMessage1 = "updateCancelRequestToFb - request id: " + AppState.rentRequest.request_id;

    // Detached before the write so the fragment's status handling no longer reacts to this
    // request.
    if (mRequestListener != null) {
      mRequestRef.removeEventListener(mRequestListener);
    }

    mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestRentNode).child(String.valueOf(AppState.rentRequest.request_id));

    HashMap<String, Object> updateRequestStatusModel = new HashMap<>();
    updateRequestStatusModel.put("status", AppState.rentRequest.status);
    updateRequestStatusModel.put("m_driver_id", -1);

    mRequestRef.updateChildren(updateRequestStatusModel);

    mRequestRef.addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
          String logMessage = "updateCancelRequestToFb - onDataChange - value: " + snapshot.getValue();

          if (AppState.rentRequest.status == RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT) {

            checkRequestId();
            // Zeroes the local id before the busy dialog, marking the request as finished.
            setRequestId(0);

            showDriverBusy();
          } else if (AppState.rentRequest.status == RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER) {


            checkRequestId();
            // Zeroes the local id before the server cancel, whose reply aborts through the host.
            setRequestId(0);

            cancelRequestFromFragment(true);
          }
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {

      }
    });
  }

  private void showDriverBusy() {
    notifyDriverBusy();
  }

  /**
   * Cancels on the server, then shows the driver-busy dialog whatever the reply was, but only if
   * the fragment is still attached.
   */
  private void notifyDriverBusy() {

    CancelTripApi cancelTripApi = new CancelTripApi();
    cancelTripApi.cancelTrip(String.valueOf(AppState.rentRequest.request_id), String.valueOf(AppState.rentRequest.status), new ResponseCallback() {
      @Override
      public void onResponse(ResponseStatus status, Object response, int pErrorCode) {
        if (getActivity() != null) {
          String errMess = getString(R.string.driver_is_busy);
          showErrorMessage(errMess);
        }
      }
    });
  }

  private boolean isInBackground() {
    return mIsInBackground;
  }

  /**
   * Passing null clears every pending message and callback on both handlers. This requires that
   * initHandlers has already run.
   */
  private void removeHandlerCallbacks() {
    mWaitForDriverHandler.removeCallbacksAndMessages(null);
    mUiHandler.removeCallbacksAndMessages(null);
  }

  /**
   * The host must be a RentBookingActivity. On SUCCESS the returned id and the rider's details are
   * stored, the status becomes SENDING and cancel is disabled; on FAIL or NETWORK_PROBLEM the
   * request is ended as timed out.
   */
  private void startRentRequest() {
    if (getActivity() == null) return;

    mTextWaitForAcceptance.setText(R.string.msg_wait_for_acceptance);

    ((RentBookingActivity) getActivity()).sendRentRequest(new ResponseCallback() {
      @Override
      public void onResponse(ResponseStatus status, Object response, int pErrorCode) {
        switch (status) {
          case SUCCESS:
            RequestResponse3 requestResponse = (RequestResponse3) response;
            AppState.rentRequest.request_id = requestResponse.getResult().content.request_id;

            AppState.rentRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
            AppState.rentRequest.request_type = RequestType2.PICK_UP_LATER_BY_RIDER;
            AppState.rentRequest.rider_id = AppState.currentUser.id;
            AppState.rentRequest.rate_for_rider = (String.valueOf(AppState.currentUser.rate));

            // disable cancel button
            mBtnCancel.setEnabled(false);
            // Dims the disabled cancel button to 60% opacity.
            mBtnCancel.setAlpha((float) 0.6);

            submitRentRequest();
            break;

          case FAIL:
          case NETWORK_PROBLEM:
            timeOutRequest();
            break;

          default:
            break;
        }
      }
    });
  }

  /**
   * Computes the receipt before writing. A null or empty total_owed becomes "0.0" so parseDouble
   * does not throw, and total_charged is estimate_fare minus promo_cost with a floor of zero
   * (estimate 50, promo 60 gives -10, which becomes 0). The listener is created before being
   * attached, and its first event carries the SENDING status written here, which starts the first
   * driver offer.
   */
  public void submitRentRequest() {
    mRequestRef = FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestRentNode).child(String.valueOf(AppState.rentRequest.request_id));

    String logMessage = "mdbRequestRef: " + mRequestRef + " - request - request_id: " + AppState.rentRequest.request_id;

    if (AppState.currentUser.total_owed == null || AppState.currentUser.total_owed.isEmpty()) {
      AppState.currentUser.total_owed = "0.0";
    }
    AppState.rentRequest.receipt.total_owed = Double.parseDouble(AppState.currentUser.total_owed);

    AppState.rentRequest.receipt.total_charged = AppState.rentRequest.estimate_fare - AppState.rentRequest.promo_cost;
    if (AppState.rentRequest.receipt.total_charged < 0) AppState.rentRequest.receipt.total_charged = 0d;
    bindFare();

    RequestPayload requestPayload = new RequestSnapshot(AppState.rentRequest);
    requestPayload.device_info_rider = AppState.deviceInfo;

    mRequestRef.setValue(requestPayload);
    initRequestListener();
    mRequestRef.addValueEventListener(mRequestListener);
  }

  private void requestNextDriver() {

    // The count is shown before the head is removed. Example: with 3 queued it shows 3, tries the
    // first and leaves 2.
    mTextNumOfDrivers.setText(String.valueOf(mCurrentDrivers.size()));

    if (!mCurrentDrivers.isEmpty()) {
      final DriverProfile driver = mCurrentDrivers.remove(0);

      String logMessage = "TripWaitToAcceptFragment - checkAndRequestNextDriverOnline: " + driver.first_name;

      FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(driver.id)).addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
          setCurrentDriver(snapshot.getValue(DriverProfile.class));

          if (getCurrentDriver() != null) {

            bindDriverStatus();

            // ON_TRIP skips this driver and retries after 3 s. IDLE assigns the driver and
            // schedules the next check after 10 s. Any other status moves on at once.
            switch (getCurrentDriver().driverTripStatus) {

              case ON_TRIP:
                getWaitForDriverHandler().sendEmptyMessageDelayed(MSG_HANDLE_WAITING_DRIVER, 3 * 1000);
                break;

              case IDLE:
                getWaitForDriverHandler().sendEmptyMessageDelayed(MSG_HANDLE_WAITING_DRIVER, 10 * 1000);

                assignDriverToRequest(String.valueOf(driver.id));
                break;

              default:
                requestNextDriver();
                break;
            }
          } else {
            // A missing driver profile moves on to the next driver at once.
            requestNextDriver();
          }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
          timeOutRequest();
        }
      });
    } else {
      // An empty queue ends the request as timed out.
      requestTimeOut();
    }
  }

  public void startRipple() {
    mCircle.startRippleAnimation();
  }

  public void stopRippleAnimation() {
    mCircle.stopRippleAnimation();
  }

  private void timeOutRequest() {
    requestTimeOut();
  }

  private Context getFragmentContext() {
    return mContext;
  }

  /**
   * Stores the driver node's profile in AppState.rentRequest.driver once it exists, then makes
   * sure the request id is present.
   */
  public void loadDriverInfo(int id) {
    FirebaseDatabaseProvider.getInstance(getActivity()).getDatabase().getReference(AppState.serviceContent.firebaseURL.driversNode).child(String.valueOf(id)).addListenerForSingleValueEvent(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.exists()) {
          AppState.rentRequest.driver = snapshot.getValue(DriverProfile.class);

          checkRequestId();
        }
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
      }
    });
  }

  /**
   * A null list shows "0" and is stored as null. Either way the cancel control is enabled.
   */
  public void bindDriverList(List<DriverProfile> driverList) {

    if (driverList == null) mTextNumOfDrivers.setText("0");
    else mTextNumOfDrivers.setText(String.valueOf(driverList.size()));

    mCurrentDrivers = driverList;

    setCancelEnabled(true);
  }

  /**
   * Hides the endpoints and driver info and shows the request status text that the listener
   * updates.
   */
  private void showWaitingView() {
    mTripEndpointsLayour.setVisibility(View.GONE);
    mDriverInfoLayout.setVisibility(View.GONE);
    mTextRequestMsg.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.btn_cancel_requesting) {
      cancelRideRequest();
    }
  }

  /**
   * Also called by both watchdog timers and the cancel broadcast. The rider-cancel status is set
   * before updateCancelRequestInDb so its follow-up read takes the cancel path, which calls the
   * server and then aborts through the host.
   */
  public void cancelRideRequest() {

    RequestCacheHelper.setCached(true);
    RequestCacheHelper.saveRequest(AppState.rentRequest);

    stopRippleAnimation();

    AppState.rentRequest.status = RequestStatus.CANCEL_WAIT_TO_ACCEPT_BY_RIDER;

    removeHandlerCallbacks();
    updateCancelRequestInDb();
  }

  /**
   * The host must be an AppCompatActivity with a support action bar.
   */
  public void setToolbarTitle() {
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.trip_toolbar_requesting));
  }

  // Note: this Activity must implement callback to handle data
  public interface RequestAbortListener {
    /**
     * Called on the UI thread whenever the request ends without a booking.
     */
    void onRequestAborted();
  }

  private boolean isDriverSelected() {
    return mDriverSelected;
  }

  private void setDriverSelected(boolean mDriverSelected) {
    this.mDriverSelected = mDriverSelected;
  }

  private DriverProfile getCurrentDriver() {
    return mCurrentDriver;
  }

  private void setCurrentDriver(DriverProfile mCurrentDriver) {
    this.mCurrentDriver = mCurrentDriver;
  }

  private CountDownTimer getDriverSelectTimer() {
    return mDriverSelectTimer;
  }

  private boolean isRequestSentToDriver() {
    return mRequestSentToDriver;
  }

  private void setRequestSentToDriver(boolean mRequestSentToDriver) {
    this.mRequestSentToDriver = mRequestSentToDriver;
  }

  private CountDownTimer getRequestSentTimer() {
    return mRequestSentTimer;
  }

  private Handler getWaitForDriverHandler() {
    return mWaitForDriverHandler;
  }

  private void setRequestId(int pRequestID) {
    mRequestID = pRequestID;
  }

  /**
   * Copies mRequestID into AppState only when AppState holds no positive id, so a positive id
   * there is never overwritten.
   */
  private void checkRequestId() {
    if (AppState.rentRequest.request_id <= 0) {
      AppState.rentRequest.request_id = mRequestID;
    }
  }

  /**
   * REQUEST_RECEIVER_CANCEL_TRIP cancels only while the request is sending or waiting for a
   * driver; it then wakes the app, clears messages and unregisters this receiver from
   * LocalBroadcastManager. REQUEST_RECEIVER_TURN_SCREEN_ON only wakes the app. Other actions are
   * ignored.
   */
  private final BroadcastReceiver mRequestReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {

        String action = intent.getAction();

        if (action.equals("REQUEST_RECEIVER_CANCEL_TRIP")) {
          switch (AppState.rentRequest.status) {
            case SENDING_REQUEST_TO_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER:
              cancelRideRequest();
              wakeUpApp();
              stopHandlerMessages();
              unregisterCancelReceiver();
              break;

            default:
              break;
          }
        } else if (action.equals("REQUEST_RECEIVER_TURN_SCREEN_ON")) {
          wakeUpApp();

        }
      }
    }
  };

  private void unregisterCancelReceiver() {
    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mRequestReceiver);
  }


  /**
   * Starts the package's launch intent with its flags cleared and its package unset. If the screen
   * is off, it also takes a full wake lock that turns the screen on, using the timed acquire,
   * which releases the lock after 2000 ms.
   */
  private void wakeUpApp() {
    // Open application
    Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.cyvitia.gx.rider");
    launchIntent.setFlags(0);
    launchIntent.setPackage(null);
    startActivity(launchIntent);

    // Wakelock
    PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    if (pm != null && !pm.isScreenOn()) {
      PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyLock");
      wl.acquire(2000);
    }
  }
}
