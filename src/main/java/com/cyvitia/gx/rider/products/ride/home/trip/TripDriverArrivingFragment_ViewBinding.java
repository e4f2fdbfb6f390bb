package com.cyvitia.gx.rider.products.ride.home.trip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import unnamed.ViewFinder;

/**
 * Binds each view field of TripDriverArrivingFragment to its layout id.
 */
public class TripDriverArrivingFragment_ViewBinding implements Unbinder {
    @UiThread
    public TripDriverArrivingFragment_ViewBinding(TripDriverArrivingFragment target, View source) {
        target.mTextViewDriverName = ViewFinder.findRequiredViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
        target.mTextViewVehicleName = ViewFinder.findRequiredViewAsType(source, R.id.lb_vehicle_name, "field 'mTextViewVehicleName'", TextView.class);
        target.mTextViewNoPlate = ViewFinder.findRequiredViewAsType(source, R.id.lb_no_plate, "field 'mTextViewNoPlate'", TextView.class);
        target.mProgressDriverInfoLoading = ViewFinder.findRequiredViewAsType(source, R.id.progress_driver_info_loading, "field 'mProgressDriverInfoLoading'", ProgressBar.class);
        target.mProgressVehicleInfoLoading = ViewFinder.findRequiredViewAsType(source, R.id.progress_vehicle_info_loading, "field 'mProgressVehicleInfoLoading'", ProgressBar.class);
        target.mRatingDriver = ViewFinder.findRequiredViewAsType(source, R.id.rating_driver, "field 'mRatingDriver'", RatingBar.class);
        target.mBtnCancel = ViewFinder.findRequiredViewAsType(source, R.id.btn_cancel_trip, "field 'mBtnCancel'", ImageView.class);
        target.mBtnCallDriver = ViewFinder.findRequiredViewAsType(source, R.id.btn_call_driver, "field 'mBtnCallDriver'", ImageView.class);
        target.mBtnMessageToDriver = ViewFinder.findRequiredViewAsType(source, R.id.btn_message_to_driver, "field 'mBtnMessageToDriver'", ImageView.class);
        target.mTextDistanceDuration = ViewFinder.findRequiredViewAsType(source, R.id.text_distance_duration, "field 'mTextDistanceDuration'", TextView.class);
        target.mTextTripStatus = ViewFinder.findRequiredViewAsType(source, R.id.text_trip_status, "field 'mTextTripStatus'", TextView.class);
        target.mImgInfoArriving = ViewFinder.findRequiredViewAsType(source, R.id.mimgInfoArriving, "field 'mImgInfoArriving'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
