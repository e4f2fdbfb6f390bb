/*
 * Looks up fourteen views in the wait-for-acceptance layout and stores each one in the matching
 * field of a RentWaitToAcceptFragment. These cover the cancel button, the ripple animation, the
 * trip endpoints, the fare, the driver count and details, the request text, the product image and
 * a progress bar.
 */
package com.cyvitia.gx.rider.products.rent.fragment;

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

public class RentWaitToAcceptFragment_ViewBinding implements Unbinder {

    @UiThread
    public RentWaitToAcceptFragment_ViewBinding(RentWaitToAcceptFragment fragment, View view) {
        // Lookups run in this order; the first missing or mistyped id throws and stops binding, so
        // fields before it stay set and later ones do not.
        fragment.mBtnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel_requesting, "field 'mBtnCancel'", RelativeLayout.class);
        // mCircle must be a RippleBackground from the skyfishjy library, or the type check fails.
        fragment.mCircle = Utils.findRequiredViewAsType(view, R.id.request_a_ride_circle, "field 'mCircle'", RippleBackground.class);
        fragment.mTextPickUp = Utils.findRequiredViewAsType(view, R.id.text_pick_up, "field 'mTextPickUp'", TextView.class);
        fragment.mTextDropOff = Utils.findRequiredViewAsType(view, R.id.text_drop_off, "field 'mTextDropOff'", TextView.class);
        fragment.mTextFare = Utils.findRequiredViewAsType(view, R.id.text_fare, "field 'mTextFare'", TextView.class);
        fragment.mTextNumOfDrivers = Utils.findRequiredViewAsType(view, R.id.text_num_of_drivers, "field 'mTextNumOfDrivers'", TextView.class);
        // The field name mTripEndpointsLayour is used as spelled, both as the target and in the
        // error text.
        fragment.mTripEndpointsLayour = Utils.findRequiredViewAsType(view, R.id.layout_trip_endpoints, "field 'mTripEndpointsLayour'", LinearLayout.class);
        // This field is bound to layout_driver_name, and imgProduct below to centerImage; since
        // field and id names differ, check both when renaming either one.
        fragment.mDriverInfoLayout = Utils.findRequiredViewAsType(view, R.id.layout_driver_name, "field 'mDriverInfoLayout'", LinearLayout.class);
        fragment.mTextWaitForAcceptance = Utils.findRequiredViewAsType(view, R.id.text_wait_for_acceptance, "field 'mTextWaitForAcceptance'", TextView.class);
        fragment.imgProduct = Utils.findRequiredViewAsType(view, R.id.centerImage, "field 'imgProduct'", ImageView.class);
        fragment.mTextDriverName = Utils.findRequiredViewAsType(view, R.id.text_driver_name, "field 'mTextDriverName'", TextView.class);
        fragment.mTextRequestMsg = Utils.findRequiredViewAsType(view, R.id.request_msg, "field 'mTextRequestMsg'", TextView.class);
        fragment.mImageDriver = Utils.findRequiredViewAsType(view, R.id.image_driver, "field 'mImageDriver'", ImageView.class);
        fragment.loadingDriversProgressBar = Utils.findRequiredViewAsType(view, R.id.loading_drivers_progress_bar, "field 'loadingDriversProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
