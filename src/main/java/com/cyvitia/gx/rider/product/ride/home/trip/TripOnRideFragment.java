/*
 * Drives the rider's on-ride screen. It shows the assigned driver and vehicle, offers call,
 * message and trip-detail actions, and follows the driver's position. State is shared through
 * AppState: currentRequest holds the request, the driver profile and the driver location, while
 * products and selectedServiceIndex choose the location key. After onAttach stores the context and
 * service index, onCreateView binds the views and starts tracking. It then either shows the cached
 * driver or, two seconds later, reads the request node, then the driver node, and finally calls
 * showDriverInfo. The location listener stays registered until onDestroy.
 */
package com.cyvitia.gx.rider.product.ride.home.trip;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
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
import unnamed.DriverProfile;
import unnamed.FirebaseDatabaseProvider;
import unnamed.RequestNotifier;
import unnamed.RequestSnapshot;
import android.support.v4.app.ActivityCompat;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class TripOnRideFragment extends BaseFragment {

    public static final String TAG = TripOnRideFragment.class.getSimpleName();

    /**
     * Set in onAttach and used for every FirebaseDatabaseProvider lookup, so the loaders must not
     * run before attachment.
     */
    public Context context;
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
    public TextView mTextDriverStatus;
    public ImageView mImgInfoArriving;
    /**
     * Points at the driver's "l" location node, and stays null when startGpsTracking finds no
     * products.
     */
    public DatabaseReference gpsQuery;
    /**
     * Created once by listenDriverLocation; a non-null value also stops a second listener from
     * being registered.
     */
    public ValueEventListener gpsListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        RequestNotifier requestNotifier = new RequestNotifier(context);
        // startGpsTracking indexes AppState.products with this value, so it must be set here,
        // before onCreateView.
        AppState.selectedServiceIndex = requestNotifier.getSelectedServiceIndex();
    }


    /**
     * Requires the host to be a HomeMapActivity, or the cast throws. Name and rating are only
     * written while that activity is not stopped, but the spinner is cleared and the call and
     * message buttons are shown either way.
     */
    public void showDriverInfo() {
        if (AppState.currentRequest.driver == null)
            return;

        HomeMapActivity activity = (HomeMapActivity) getActivity();
        if (activity != null &&!activity.isStopped) {
            mTextViewDriverName.setText(AppState.currentRequest.driver.first_name);
            // Rounds to a whole star count: a rate of 4.6 gives 5, and 4.4 gives 4.
            mRatingDriver.setRating((int) Math.round(AppState.currentRequest.driver.rate));
        }


        if (mProgressDriverInfoLoading != null)
            mProgressDriverInfoLoading.setVisibility(View.GONE);

        showVehicleInfo();

        // Shown only once a profile exists, because callDriver and messageDriver read
        // driver.mobile.
        mBtnCallDriver.setVisibility(View.VISIBLE);
        mBtnMessageToDriver.setVisibility(View.VISIBLE);
    }

    public final void waitForDriverInfo() {
        // Driver profile not loaded yet: reload the request after two seconds
        if (AppState.currentRequest.driver == null ||
                AppState.currentRequest.driver.first_name == null ||
                AppState.currentRequest.driver.first_name.isEmpty()) {
            // onFinish fires after 2000 ms, and the 1000 ms ticks do nothing. This is a single
            // delayed retry: if the request or driver read finds nothing, no further attempt is
            // scheduled from here.
            new CountDownTimer(2000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    loadAssignedDriver();
                }
            }.start();
        } else
            showDriverInfo();
    }

    /**
     * Called only from showDriverInfo after its null check, so driver is non-null here while
     * vehicle may still be null.
     */
    public final void showVehicleInfo() {
        if (AppState.currentRequest.driver.vehicle == null)
            return;
        HomeMapActivity activity = (HomeMapActivity) getActivity();
        if (activity != null && !activity.isStopped){
            mTextViewVehicleName.setText(AppState.currentRequest.driver.vehicle.vehicle_name);
            mTextViewNoPlate.setText(AppState.currentRequest.driver.vehicle.no_plate);
        }

        mProgressVehicleInfoLoading.setVisibility(View.GONE);
    }

    public final void updateDriverMarker() {
        callback.updateDriverMarker();
    }

    public final void moveDriverMarker() {
        callback.moveDriverMarker();
    }

    public static void moveDriverMarkerStatic(TripOnRideFragment tripOnRideFragment) {
        tripOnRideFragment.moveDriverMarker();
    }

    public static void updateDriverMarkerStatic(TripOnRideFragment tripOnRideFragment) {
        tripOnRideFragment.updateDriverMarker();
    }

    public static String getTagName() {
        return TAG;
    }


    public static void reloadAssignedDriver(TripOnRideFragment tripOnRideFragment) {

        tripOnRideFragment.loadAssignedDriver();
    }

    public final void loadAssignedDriver() {

        // A one-time read of this request's node; later changes to it are not watched.
        FirebaseDatabaseProvider.getInstance(context)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.currentRequest.request_id))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists()) {
                            // A missing request leaves the screen unchanged, spinner included.
                            return;
                        }
                        RequestSnapshot request = null;
                        // A snapshot that cannot be mapped to RequestSnapshot is printed and
                        // leaves request null, so nothing below runs.
                        try {
                            request = dataSnapshot.getValue(RequestSnapshot.class);
                        } catch (Exception e) {
                            String message = "onDataChange: Exception when try to read request: " + e.getMessage();
                            e.printStackTrace();
                        }
                        if (request != null) {

                            // m_driver_id is used when it is zero or more. For example,
                            // m_driver_id -1 with driver_confirmed_id 42 loads driver 42.
                            int driverID = request.m_driver_id >= 0
                                    ? request.m_driver_id
                                    : request.driver_confirmed_id;

                            // loadDriver only starts an asynchronous read, so the buttons are
                            // hidden and the spinner is shown right away; showDriverInfo reverses
                            // both when the driver arrives.
                            loadDriver(driverID);
                            mBtnCallDriver.setVisibility(View.GONE);
                            mBtnMessageToDriver.setVisibility(View.GONE);

                            if (mProgressDriverInfoLoading != null)
                                mProgressDriverInfoLoading.setVisibility(View.VISIBLE);

                        }
                    }


                    // Read errors are ignored, and the screen keeps its current state.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    public void loadDriver(final int driverID) {

        FirebaseDatabaseProvider.getInstance(context)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.driversNode)
                .child(String.valueOf(driverID))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        if (!dataSnapshot.exists())
                            return;

                        // Overwrites the shared profile that showDriverInfo, callDriver and
                        // messageDriver read.
                        AppState.currentRequest.driver = dataSnapshot.getValue(DriverProfile.class);

                        showDriverInfo();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }

                });
    }

    public void startGpsTracking() {
        // With no products there is no key to build, so gpsQuery stays null and no listener is
        // added. Otherwise, driver_id 42 with a product name_en of "Car", for example, gives the
        // child "42,Car"; selectedServiceIndex must be a valid index into products.
        if (AppState.products.isEmpty())
            return;
        // Location node key is "<driver id>,<service name>"
        gpsQuery=FirebaseDatabaseProvider.getInstance(context)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.gpsDriverNode)
                .child(String.valueOf(AppState.currentRequest.driver_id)
                + ","
                + AppState.products.get(AppState.selectedServiceIndex).name_en)
                .child("l");

        listenDriverLocation();
    }
    public final void initViews() {
        // The fragment handles these clicks itself, and onClick dispatches on the view id.
        mBtnCallDriver.setOnClickListener(this);
        mBtnMessageToDriver.setOnClickListener(this);
        mImgInfoArriving.setOnClickListener(this);
        // The cancel control stays hidden on this screen.
        mBtnCancel.setVisibility(View.GONE);
        startGpsTracking();
        mTextDriverStatus.setText(R.string.msg_on_ride);
    }

    public final void callDriver() {
        if (!PhoneUtils.canAccessCall(RiderApplication.getAppContext())) {
            // Without CALL_PHONE permission this only asks for it, with request code 5; no call is
            // placed on this path.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    5);
        } else {
            // Needs the driver profile, and the call button only becomes visible after
            // showDriverInfo has one.
            PhoneUtils.openCall(getActivity(), AppState.currentRequest.driver.mobile);
        }
    }

    public final void messageDriver() {
        PhoneUtils.openMessages(getActivity(), AppState.currentRequest.driver.mobile);
    }

    public void setToolbarTitle() {
        // Requires an AppCompatActivity host; a missing action bar is tolerated.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.trip_toolbar_on_ride));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.ride_fragment_trip_driver_arriving_and_on_ride,
                container, false);
        // Must run before initViews and waitForDriverInfo, which use the bound fields.
        ButterKnife.bind(this, view);
        setToolbarTitle();
        initViews();
        waitForDriverInfo();
        return view;
    }

    
    /**
     * Builds a title-less dialog from the cached request values; nothing is fetched.
     */
    public void showTripDetails() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ride_activity_trip_details);

        TextView mtextViewPickUpTrip = (TextView) dialog.findViewById(R.id.mtextView_pick_up_trip);
        TextView mtextViewDropOffTrip = (TextView) dialog.findViewById(R.id.mtextView_drop_off_trip);
        TextView mtextViewDistanceTripDetails = (TextView) dialog.findViewById(R.id.mtextView_distance_trip_details);
        TextView mtextViewFareTripDetails = (TextView) dialog.findViewById(R.id.mtextView_fare_trip_details);
        TextView mtextViewTimeTripDetails = (TextView) dialog.findViewById(R.id.mtextView_time_trip_details);
        Button mbtnClose = (Button) dialog.findViewById(R.id.mbtnClose);

        mtextViewPickUpTrip.setText(AppState.currentRequest.start_address);
        mtextViewDropOffTrip.setText(AppState.currentRequest.end_address);
        // DecimalFormat "###.#" keeps at most one decimal and drops a trailing zero: 12.34 shows
        // as "12.3 km", and 7.0 as "7 km".
        mtextViewDistanceTripDetails.setText(new DecimalFormat("###.#").format(AppState.currentRequest.estimate_distance) + " " + "km");

        // The promo cost can exceed the estimate, so the shown fare is floored at zero: 12 - 15
        // gives 0, and 20 - 5 gives 15.
        double price = AppState.currentRequest.estimate_fare - AppState.currentRequest.promo_cost;
        mtextViewFareTripDetails.setText(
                FareUtils.formatFare(
                        price < 0 ? 0 : price));
        // The int cast applies before concatenation, so a fractional estimate is truncated: 14.8
        // shows as 14 followed by the minute string.
        mtextViewTimeTripDetails.setText((int) +AppState.currentRequest.estimate_time + getString(R.string.EndTrip_munite));
        mbtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void onClick(View v) {
        // BaseFragment handles the click first, then the switch handles this fragment's own
        // buttons by id.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_call_driver:
                callDriver();
                break;
            case R.id.btn_message_to_driver:
                messageDriver();
                break;
            case R.id.mimgInfoArriving:
                showTripDetails();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Firebase keeps calling a value listener until it is removed, so it is detached here to
        // stop updates reaching a destroyed fragment.
        if(gpsListener!=null)
        gpsQuery.removeEventListener(gpsListener);
    }

    public final void listenDriverLocation() {
        // At most one listener is created per fragment instance.
        if (gpsListener != null)
            return;
        gpsListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The "l" node is read as a list of latitude then longitude; a list with fewer
                // than two entries would throw on get(1).
                List<Float> loc = (List<Float>) dataSnapshot
                        .getValue(new GenericTypeIndicator<List<Float>>() {
                        });

                // A zero in either coordinate counts as no position and is skipped; [0.0, 106.7],
                // for example, leaves the marker where it is.
                if (loc != null
                        && loc.get(0) != 0
                        && loc.get(1) != 0) {

                    // Each valid update replaces driver_location in AppState, and then both marker
                    // methods run.
                    AppState.currentRequest.driver_location = new LatLng(
                            loc.get(0), loc.get(1));
                    moveDriverMarker();
                    updateDriverMarker();
                    String str = "trackDriverLocation: "
                            + AppState.currentRequest.driver_location;
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        final Query query = gpsQuery;
        // addValueEventListener delivers the current value at once and again on every later change
        // at this node.
        if (query != null)
            query.addValueEventListener(gpsListener);
    }
}
