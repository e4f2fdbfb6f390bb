/*
 * Connects the views of the trip layout to TripDriverArrivingFragment's public fields.
 * ButterKnife.bind(this, view) in the fragment's onCreateView finds this class by its name and
 * calls its constructor. Each field is looked up once by id, so the fragment may only touch these
 * views after that call.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TripDriverArrivingFragment_ViewBinding implements Unbinder {
    /**
     * Searches source for each id and casts the view to the named type.
     * Utils.findRequiredViewAsType throws if a view is missing or of another type, naming the
     * quoted field in the message, so a layout change that drops an id fails at bind time rather
     * than later.
     */
    @UiThread
    public TripDriverArrivingFragment_ViewBinding(TripDriverArrivingFragment target, View source) {
        target.mTextViewDriverName = Utils.findRequiredViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
        target.mTextViewVehicleName = Utils.findRequiredViewAsType(source, R.id.lb_vehicle_name, "field 'mTextViewVehicleName'", TextView.class);
        target.mTextViewNoPlate = Utils.findRequiredViewAsType(source, R.id.lb_no_plate, "field 'mTextViewNoPlate'", TextView.class);
        target.mProgressDriverInfoLoading = Utils.findRequiredViewAsType(source, R.id.progress_driver_info_loading, "field 'mProgressDriverInfoLoading'", ProgressBar.class);
        target.mProgressVehicleInfoLoading = Utils.findRequiredViewAsType(source, R.id.progress_vehicle_info_loading, "field 'mProgressVehicleInfoLoading'", ProgressBar.class);
        target.mRatingDriver = Utils.findRequiredViewAsType(source, R.id.rating_driver, "field 'mRatingDriver'", RatingBar.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_trip, "field 'mBtnCancel'", ImageView.class);
        target.mBtnCallDriver = Utils.findRequiredViewAsType(source, R.id.btn_call_driver, "field 'mBtnCallDriver'", ImageView.class);
        target.mBtnMessageToDriver = Utils.findRequiredViewAsType(source, R.id.btn_message_to_driver, "field 'mBtnMessageToDriver'", ImageView.class);
        target.mTextDistanceDuration = Utils.findRequiredViewAsType(source, R.id.text_distance_duration, "field 'mTextDistanceDuration'", TextView.class);
        target.mTextTripStatus = Utils.findRequiredViewAsType(source, R.id.text_trip_status, "field 'mTextTripStatus'", TextView.class);
        target.mImgInfoArriving = Utils.findRequiredViewAsType(source, R.id.mimgInfoArriving, "field 'mImgInfoArriving'", ImageView.class);
    }

    /**
     * Does nothing: the fragment's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
