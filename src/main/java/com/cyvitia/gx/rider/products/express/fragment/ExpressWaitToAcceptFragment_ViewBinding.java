/*
 * Fills the view fields of ExpressWaitToAcceptFragment from its layout: a RippleBackground, a
 * progress bar, a cancel button layout, and the text and image views for trip endpoints, fare,
 * driver and request messages. No click listeners are attached here.
 */
package com.cyvitia.gx.rider.products.express.fragment;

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

public class ExpressWaitToAcceptFragment_ViewBinding implements Unbinder {
    @UiThread
    public ExpressWaitToAcceptFragment_ViewBinding(ExpressWaitToAcceptFragment target, View source) {
        // Every lookup is optional, so any id missing from the layout leaves its field null and
        // the fragment must check before use. A view of the wrong type raises an error naming the
        // field.
        target.mBtnCancel = Utils.findOptionalViewAsType(source, R.id.btn_cancel_requesting, "field 'mBtnCancel'", RelativeLayout.class);
        target.mCircle = Utils.findOptionalViewAsType(source, R.id.request_a_ride_circle, "field 'mCircle'", RippleBackground.class);
        target.mTextPickUp = Utils.findOptionalViewAsType(source, R.id.text_pick_up, "field 'mTextPickUp'", TextView.class);
        target.mTextDropOff = Utils.findOptionalViewAsType(source, R.id.text_drop_off, "field 'mTextDropOff'", TextView.class);
        target.mTextFare = Utils.findOptionalViewAsType(source, R.id.text_fare, "field 'mTextFare'", TextView.class);
        target.mTextNumOfDrivers = Utils.findOptionalViewAsType(source, R.id.text_num_of_drivers, "field 'mTextNumOfDrivers'", TextView.class);
        target.mTripEndpointsLayour = Utils.findOptionalViewAsType(source, R.id.layout_trip_endpoints, "field 'mTripEndpointsLayour'", LinearLayout.class);
        // The driver info field is bound to the layout_driver_name container, not to the name
        // text, which has its own field below.
        target.mDriverInfoLayout = Utils.findOptionalViewAsType(source, R.id.layout_driver_name, "field 'mDriverInfoLayout'", LinearLayout.class);
        target.mTextWaitForAcceptance = Utils.findOptionalViewAsType(source, R.id.text_wait_for_acceptance, "field 'mTextWaitForAcceptance'", TextView.class);
        target.imgProduct = Utils.findOptionalViewAsType(source, R.id.centerImage, "field 'imgProduct'", ImageView.class);
        target.mTextDriverName = Utils.findOptionalViewAsType(source, R.id.text_driver_name, "field 'mTextDriverName'", TextView.class);
        target.mTextRequestMsg = Utils.findOptionalViewAsType(source, R.id.request_msg, "field 'mTextRequestMsg'", TextView.class);
        target.mImageDriver = Utils.findOptionalViewAsType(source, R.id.image_driver, "field 'mImageDriver'", ImageView.class);
        target.loadingDriversProgressBar = Utils.findOptionalViewAsType(source, R.id.loading_drivers_progress_bar, "field 'loadingDriversProgressBar'", ProgressBar.class);
    }

    /**
     * unbind leaves the fields set.
     */
    @Override
    public void unbind() {
    }
}
