/*
 * Assigns the views of the waiting-for-acceptance layout to public fields of
 * TripWaitToAcceptFragment when bound against its inflated root. Each id must exist with the
 * stated type, or Utils throws naming the field.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;
import com.skyfishjy.library.RippleBackground;

import butterknife.internal.Utils;

public class TripWaitToAcceptFragment_ViewBinding implements Unbinder {
  @UiThread
  public TripWaitToAcceptFragment_ViewBinding(TripWaitToAcceptFragment target, View source) {
    // The cancel control is a RelativeLayout rather than a Button, so click handling attaches to
    // the layout itself.
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_requesting, "field 'mBtnCancel'", RelativeLayout.class);
    // A pulsing circle from the RippleBackground library; the layout must use that exact view
    // class, or the type check throws.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.request_a_ride_circle, "field 'mCircle'", RippleBackground.class);
    target.mTextPickUp = Utils.findRequiredViewAsType(source, R.id.text_pick_up, "field 'mTextPickUp'", TextView.class);
    target.mTextDropOff = Utils.findRequiredViewAsType(source, R.id.text_drop_off, "field 'mTextDropOff'", TextView.class);
    target.mTextFare = Utils.findRequiredViewAsType(source, R.id.text_fare, "field 'mTextFare'", TextView.class);
    target.mTextNumOfDrivers = Utils.findRequiredViewAsType(source, R.id.text_num_of_drivers, "field 'mTextNumOfDrivers'", TextView.class);
    target.mTripEndpointsLayour = Utils.findRequiredViewAsType(source, R.id.layout_trip_endpoints, "field 'mTripEndpointsLayour'", LinearLayout.class);
    target.mDriverInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_driver_name, "field 'mDriverInfoLayout'", LinearLayout.class);
    target.mTextWaitForAcceptance = Utils.findRequiredViewAsType(source, R.id.text_wait_for_acceptance, "field 'mTextWaitForAcceptance'", TextView.class);
    // imgProduct maps to the centerImage id; the field name and the id differ.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'imgProduct'", ImageView.class);
      /**
       * Driver full name
       */
      target.mTextDriverName = Utils.findRequiredViewAsType(source, R.id.text_driver_name, "field 'mTextDriverName'", TextView.class);
      target.mTextRequestMsg = Utils.findRequiredViewAsType(source, R.id.request_msg, "field 'mTextRequestMsg'", TextView.class);
    // The driver photo is bound as a plain ImageView, so the layout must declare it as one.
    target.mImageDriver = Utils.findRequiredViewAsType(source, R.id.image_driver, "field 'mImageDriver'", ImageView.class);
    target.loadingDriversProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_drivers_progress_bar, "field 'loadingDriversProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
