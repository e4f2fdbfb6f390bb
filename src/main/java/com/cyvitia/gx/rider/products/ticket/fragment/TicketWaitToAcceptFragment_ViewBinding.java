/*
 * Fills fourteen view fields of the wait-to-accept fragment from the inflated layout, each by its
 * id and expected type. On unbind it sets all of them back to null, so the fragment no longer
 * holds the old view tree.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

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

public class TicketWaitToAcceptFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which marks the bindings as
   * cleared.
   */
  private TicketWaitToAcceptFragment target;

  /**
   * Annotated to run on the main thread. Every lookup below throws if its view is missing or has
   * another type, so one absent id stops the whole bind.
   */
  @UiThread
  public TicketWaitToAcceptFragment_ViewBinding(TicketWaitToAcceptFragment target, View source) {
    this.target = target;

    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_requesting, "field 'mBtnCancel'", RelativeLayout.class);
    // The ripple view comes from a library class, RippleBackground, and is bound like any other
    // view.
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.request_a_ride_circle, "field 'mCircle'", RippleBackground.class);
    target.mTextPickUp = Utils.findRequiredViewAsType(source, R.id.text_pick_up, "field 'mTextPickUp'", TextView.class);
    target.mTextDropOff = Utils.findRequiredViewAsType(source, R.id.text_drop_off, "field 'mTextDropOff'", TextView.class);
    target.mTextFare = Utils.findRequiredViewAsType(source, R.id.text_fare, "field 'mTextFare'", TextView.class);
    target.mTextNumOfDrivers = Utils.findRequiredViewAsType(source, R.id.text_num_of_drivers, "field 'mTextNumOfDrivers'", TextView.class);
    target.mTripEndpointsLayour = Utils.findRequiredViewAsType(source, R.id.layout_trip_endpoints, "field 'mTripEndpointsLayour'", LinearLayout.class);
    target.mDriverInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_driver_name, "field 'mDriverInfoLayout'", LinearLayout.class);
    target.mTextWaitForAcceptance = Utils.findRequiredViewAsType(source, R.id.text_wait_for_acceptance, "field 'mTextWaitForAcceptance'", TextView.class);
    // imgProduct is bound to the view with id centerImage, so here the field name and the id
    // differ.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'imgProduct'", ImageView.class);
    target.mTextDriverName = Utils.findRequiredViewAsType(source, R.id.text_driver_name, "field 'mTextDriverName'", TextView.class);
    target.mTextRequestMsg = Utils.findRequiredViewAsType(source, R.id.request_msg, "field 'mTextRequestMsg'", TextView.class);
    target.mImageDriver = Utils.findRequiredViewAsType(source, R.id.image_driver, "field 'mImageDriver'", ImageView.class);
    target.loadingDriversProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_drivers_progress_bar, "field 'loadingDriversProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TicketWaitToAcceptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    // Each field nulled here matches one lookup in the constructor; a field added there needs a
    // matching line here.
    target.mBtnCancel = null;
    target.mCircle = null;
    target.mTextPickUp = null;
    target.mTextDropOff = null;
    target.mTextFare = null;
    target.mTextNumOfDrivers = null;
    target.mTripEndpointsLayour = null;
    target.mDriverInfoLayout = null;
    target.mTextWaitForAcceptance = null;
    target.imgProduct = null;
    target.mTextDriverName = null;
    target.mTextRequestMsg = null;
    target.mImageDriver = null;
    target.loadingDriversProgressBar = null;
  }
}
