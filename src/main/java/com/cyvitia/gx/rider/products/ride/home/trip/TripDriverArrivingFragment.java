/*
 * Drives the rider's screen while a matched driver heads to the pickup point, reading trip data
 * from the shared static AppState.currentRequest and writing driver data back into it. After the
 * view is created, initialize wires the clicks and builds the location query. Two seconds later
 * loadRequest reads the request record from Firebase, takes its driver id, and loadDriver fills in
 * the driver and vehicle details. At three seconds the handler message switches the status text
 * and starts watchDriverLocation, whose updates store the driver position and hand off to the
 * inherited callback. The call, message, cancel and info buttons route through onClick, and
 * cancelling goes through a confirmation, CancelTripApi and the cancel-reason dialog.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.core.util.PhoneUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AppState;
import android.support.v4.app.ActivityCompat;
import unnamed.CancelTripApi;
import com.google.firebase.database.DataSnapshot;
import unnamed.DriverProfile;
import com.google.firebase.database.DatabaseError;
import unnamed.ServiceType;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import unnamed.FirebaseDatabaseProvider;
import unnamed.CancelTripResponse;
import unnamed.RequestPayload;
import unnamed.ResponseCallback;
import com.google.firebase.database.ValueEventListener;
import unnamed.ResponseStatus;
import unnamed.ReportIssueListener;
import unnamed.CancelReason;
import unnamed.RequestSnapshot;
import unnamed.RideRequest5;
import unnamed.RequestNotifier;

public class TripDriverArrivingFragment extends BaseFragment implements ReportIssueListener {
    public static final String TAG = TripDriverArrivingFragment.class.getSimpleName();

    public TextView mTextViewDriverName;

    public TextView mTextViewVehicleName;

    public TextView mTextViewNoPlate;

    public ProgressBar mProgressDriverInfoLoading;

    public ProgressBar mProgressVehicleInfoLoading;

    public RatingBar mRatingDriver;

    public ImageView mBtnCancel;

    public ImageView mBtnCallDriver;

    public ImageView mBtnMessageToDriver;

    public TextView mTextDistanceDuration;

    public TextView mTextTripStatus;

    public ImageView mImgInfoArriving;

    /**
     * Stored in onAttach, which runs before onCreateView, so initialize and the Firebase reads can
     * rely on it.
     */
    public Context context;

    /**
     * Created by initHandler; its single delayed message starts location tracking, and onDestroy
     * clears that message if it is still pending.
     */
    public Handler handler;

    /**
     * Points at the driver's "l" child under the GPS node; stays null when AppState.products is
     * empty, and then no location listener is ever attached.
     */
    public DatabaseReference driverLocationQuery;

    /**
     * Set only by watchDriverLocation and kept so onDestroy can detach the same listener instance
     * from driverLocationQuery.
     */
    public ValueEventListener driverLocationListener;

    public ProgressDialog progressDialog2;



    /**
     * Called from loadDriver once AppState.currentRequest.driver is filled, and returns early
     * while no driver is known. Name and rating are written only while the host HomeMapActivity is
     * attached and not stopped, but the spinner, vehicle info and the call and message buttons are
     * updated either way.
     */
    public void updateDriverInfo() {
        final RideRequest5 request = AppState.currentRequest;
        if (AppState.currentRequest.driver == null) {
            return;
        }

        if (getActivity() != null && !((HomeMapActivity)getActivity()).isStopped) {
            mTextViewDriverName.setText(request.driver.first_name);
            // The rate is rounded to a whole star count, e.g. 4.5 becomes 5 and 4.4 becomes 4.
            mRatingDriver.setRating((int) Math.round(request.driver.rate));
        }

        if (mProgressDriverInfoLoading != null) {
            mProgressDriverInfoLoading.setVisibility(View.GONE);
        }

        updateVehicleInfo();

        // Re-shows the buttons that loadRequest hid, so call and message are only offered once
        // driver data, which callDriver and messageDriver read, is present.
        mBtnCallDriver.setVisibility(View.VISIBLE);
        mBtnMessageToDriver.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the vehicle of the already loaded driver, so it must run after
     * AppState.currentRequest.driver is set; with no vehicle it returns and leaves the vehicle
     * spinner showing.
     */
    public final void updateVehicleInfo() {
        final RideRequest5 request = AppState.currentRequest;
        if (AppState.currentRequest.driver.vehicle == null) {
            return;
        }

        if (getActivity() != null && !((HomeMapActivity)getActivity()).isStopped) {
            mTextViewVehicleName.setText(request.driver.vehicle.vehicle_name);
            mTextViewNoPlate.setText(request.driver.vehicle.no_plate);
        }

        mProgressVehicleInfoLoading.setVisibility(View.GONE);
    }

    /**
     * Reads the driver record once by id from the drivers node; only when it exists is it parsed
     * as DriverProfile, stored on the current request and shown. A missing record or a cancelled
     * read leaves the spinners running.
     */
    public void loadDriver(int driverId) {
        FirebaseDatabaseProvider.getInstance(context).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverId))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            AppState.currentRequest.driver = dataSnapshot.getValue(DriverProfile.class);
                            updateDriverInfo();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Asks for confirmation first: only OK calls CancelTripApi, while Cancel just closes the
     * dialog.
     */
    public final void confirmCancelTrip() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage(getString(R.string.msg_confirmCancelTrip));
        dialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new CancelTripApi().execute(new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object data, int requestId) {
                        // SUCCESS opens the reason picker with the list from the response;
                        // NETWORK_PROBLEM shows a toast, and any other status is ignored.
                        switch (status) {
                            case SUCCESS:
                                CancelTripResponse cancelResponse = (CancelTripResponse) data;
                                showCancelDialog(cancelResponse.getResult().content);
                                break;
                            case NETWORK_PROBLEM:
                                Toast.makeText(getActivity(), getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                });

            }
        });
        dialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    /**
     * Delegates to the callback inherited from BaseFragment; watchDriverLocation calls it after
     * each accepted location update.
     */
    public final void refresh() {
        callback.refresh();
    }

    /**
     * Reads the request record once by AppState.currentRequest.request_id, takes the driver id
     * from it and starts loadDriver.
     */
    public final void loadRequest() {
        FirebaseDatabaseProvider.getInstance(context).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.currentRequest.request_id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            RequestPayload request = null;
                            // A parse failure is caught and printed, leaving request null, so
                            // nothing else happens for this snapshot.
                            try {
                                request = dataSnapshot.getValue(RequestSnapshot.class);
                            } catch (Exception e) {
                                String errorMessage = "onDataChange: Exception when try to read request: " + e.getMessage();
                                e.printStackTrace();
                            }

                            if (request != null) {
                                loadDriver(request.m_driver_id);
                                // Hidden here and shown again by updateDriverInfo when the driver
                                // read completes in its own later callback, so the buttons stay
                                // hidden if that read finds nothing.
                                mBtnCallDriver.setVisibility(View.GONE);
                                mBtnMessageToDriver.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    /**
     * Builds the key as the driver id, a comma and the English product name of the selected
     * service, e.g. driver 42 on product "Car" gives "42,Car", then descends to its "l" child. It
     * depends on selectedServiceIndex being set in onAttach; with no products the query stays
     * null.
     */
    public void initDriverLocationQuery() {
        if (AppState.products.isEmpty()) {
            return;
        }

        driverLocationQuery = FirebaseDatabaseProvider.getInstance(context).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.gpsDriverNode)
                .child(String.valueOf(AppState.currentRequest.driver_id) + "," + AppState.products.get(AppState.selectedServiceIndex).name_en)
                .child("l");
    }
    /**
     * The message content is ignored: any message updates the status text and starts location
     * tracking, and returning false leaves the message unhandled so the Handler's own
     * handleMessage also runs.
     */
    public final void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mTextTripStatus.setText(R.string.msg_driver_on_the_way);
                watchDriverLocation();
                return false;
            }
        });
    }
    public final void initProgressDialog() {
        progressDialog2 = new ProgressDialog(context);
        progressDialog2.setMessage(getResources().getString(R.string.please_wait));
        progressDialog2.setCancelable(false);
    }

    /**
     * Must run after ButterKnife.bind, because bindClickListeners uses the bound views.
     */
    public final void initialize() {
        bindClickListeners();
        initHandler();
        initDriverLocationQuery();
        initProgressDialog();

        // Only onFinish matters: the request is read once after two seconds, and ticks do nothing.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                loadRequest();
            }
        }.start();

        // Location tracking starts at three seconds, one second after the request read is
        // triggered.
        handler.sendEmptyMessageDelayed(0, 3000);
    }
    /**
     * Without call permission it only requests it and does not dial, so the user must tap again
     * after granting.
     */
    public final void callDriver() {
        if (!PhoneUtils.canAccessCall(RiderApplication.getAppContext())) {
            // 9 is the request code of the call permission
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 9);
        } else {
            PhoneUtils.openCall(getActivity(), AppState.currentRequest.driver.mobile);
        }
    }

    public final void messageDriver() {
        PhoneUtils.openMessages(getActivity(), AppState.currentRequest.driver.mobile);
    }

    /**
     * The context and the selected service index are set here, before onCreateView, so they are
     * ready when initialize builds the location query.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        AppState.selectedServiceIndex = new RequestNotifier(this.context).getSelectedIndex();
    }

    /**
     * Routes taps by view id to the four actions registered in bindClickListeners; BaseFragment
     * handles the click first, and other ids do nothing more.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_call_driver:
                callDriver();
                break;
            case R.id.btn_message_to_driver:
                messageDriver();
                break;
            case R.id.btn_cancel_trip:
                confirmCancelTrip();
                break;
            case R.id.mimgInfoArriving:
                showTripDetails();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ride_fragment_trip_driver_arriving_and_on_ride, container, false);
        ButterKnife.bind(this, view);

        setActionBarTitle();
        initialize();

        return view;
    }

    /**
     * Clearing pending messages keeps the delayed handler message from starting location tracking
     * after the fragment is gone. The Firebase listener is detached only if both the query and the
     * listener were created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);

        if (driverLocationListener != null && driverLocationQuery != null) {
            driverLocationQuery.removeEventListener(driverLocationListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void bindClickListeners() {
        mBtnCallDriver.setOnClickListener(this);
        mBtnMessageToDriver.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mImgInfoArriving.setOnClickListener(this);
    }

    /**
     * Sets the activity title bar to the driver arriving title
     */
    public void setActionBarTitle() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.trip_toolbar_driver_arriving));
        }
    }

    /**
     * Builds a dialog without a title from the current request's addresses and estimates.
     */
    public void showTripDetails(){
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ride_activity_trip_details);
        TextView mPickupTrip = (TextView) dialog.findViewById(R.id.mtextView_pick_up_trip);
        TextView mDropTrip = (TextView) dialog.findViewById(R.id.mtextView_drop_off_trip);
        TextView mDistanceTrip = (TextView) dialog.findViewById(R.id.mtextView_distance_trip_details);
        TextView mFareTrip = (TextView) dialog.findViewById(R.id.mtextView_fare_trip_details);
        TextView mTimeTrip = (TextView) dialog.findViewById(R.id.mtextView_time_trip_details);
        Button mbtnClose = (Button) dialog.findViewById(R.id.mbtnClose);

        mPickupTrip.setText(AppState.currentRequest.start_address);
        mDropTrip.setText(AppState.currentRequest.end_address);
        // Keeps at most one decimal digit and no forced leading zero, so 3.46 shows as "3.5 km"
        // and 0.5 as ".5 km".
        DecimalFormat f = new DecimalFormat("###.#");
        mDistanceTrip.setText(f.format(AppState.currentRequest.estimate_distance) + " km");

        // The promo is subtracted and the result clamped at zero, e.g. a fare of 12.5 with a promo
        // of 15 shows as 0.
        double totalFare = AppState.currentRequest.estimate_fare - AppState.currentRequest.promo_cost;
        mFareTrip.setText(FareUtils.formatFare(totalFare < 0 ? 0 : totalFare));

        // The minute estimate is truncated, so 7.9 shows as 7.
        mTimeTrip.setText(((int) AppState.currentRequest.estimate_time.doubleValue()) + getString(R.string.EndTrip_munite));
        mbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Attaches a continuous listener, unlike the single reads elsewhere. Each valid update stores
     * the position on the current request, then asks the callback to show loading and refresh.
     */
    public final void watchDriverLocation() {
        driverLocationListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The location is stored as [latitude, longitude]
                List<Float> location = dataSnapshot.getValue(new GenericTypeIndicator<List<Float>>() {
                });
                // Skips a null list and any fix with an exactly zero latitude or longitude.
                if (location != null && location.get(0) != 0 && location.get(1) != 0) {
                    AppState.currentRequest.driver_location = new LatLng(location.get(0), location.get(1));

                    showLoadingState();
                    refresh();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        if (driverLocationQuery != null) {
            driverLocationQuery.addValueEventListener(driverLocationListener);

        }
    }

    /**
     * Delegates to the inherited callback; watchDriverLocation calls it before each refresh.
     */
    public final void showLoadingState() {
        callback.showLoadingState();
    }

    /**
     * Marks the current service as RIDE before showing the cancel reasons, and registers this
     * fragment to receive onCancelSuccess and onCancelled.
     */
    public final void showCancelDialog(List<CancelReason> reasons) {
        AppState.serviceType = ServiceType.RIDE;

        CancelDialogFragment dialog = CancelDialogFragment.newInstance(reasons);
        dialog.show(getActivity().getFragmentManager(), "dialog");
        dialog.setCallback(this);
    }

    /**
     * Reports the cancellation to the callback, then runs onDestroy to clear the pending handler
     * message and the location listener.
     */
    @Override
    public void onCancelSuccess() {
        callback.onTripCancelled();
        onDestroy();
    }

    @Override
    public void onCancelled() {

    }
}
