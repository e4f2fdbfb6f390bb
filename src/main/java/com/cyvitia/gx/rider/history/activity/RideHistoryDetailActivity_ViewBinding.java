/*
 * Connects RideHistoryDetailActivity to its layout. The constructor looks up each required view by
 * id in the source view, casts it and assigns it to the matching public field of the activity. It
 * wires the report and cancel buttons to getAllFeedbackId and confirmCancelTripDialog through
 * debounced listeners, and keeps those two views. unbind sets every field back to null and removes
 * both listeners, and it can run only once.
 */
package com.cyvitia.gx.rider.history.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RideHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private RideHistoryDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the report button.
   */
  private View viewReportIssue;

  /**
   * Kept so that unbind can remove the click listener from the cancel button.
   */
  private View viewCancel;

  /**
   * The lookups use the "required" helpers, which fail with a message built from the quoted field
   * description when an id is absent or has the wrong view type.
   */
  @UiThread
  public RideHistoryDetailActivity_ViewBinding(final RideHistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextViewPickup = Utils.findRequiredViewAsType(source, R.id.lb_pick_up, "field 'mTextViewPickup'", TextView.class);
    target.mTextViewDropOff = Utils.findRequiredViewAsType(source, R.id.lb_drop_off, "field 'mTextViewDropOff'", TextView.class);
    target.mTextViewDriverName = Utils.findRequiredViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
    target.mTxtVehicleName = Utils.findRequiredViewAsType(source, R.id.lb_vehicle_name, "field 'mTxtVehicleName'", TextView.class);
    target.mTxtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product_on_trip, "field 'mTxtProduct'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time_of_trip, "field 'mTxtTime'", TextView.class);
    target.mTxtFare = Utils.findRequiredViewAsType(source, R.id.txt_trip_fare_value, "field 'mTxtFare'", TextView.class);
    target.mTxtPromo = Utils.findRequiredViewAsType(source, R.id.txt_trip_promo_value, "field 'mTxtPromo'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.txt_trip_distance_value, "field 'mTxtDistance'", TextView.class);
    target.mTxtCashPay = Utils.findRequiredViewAsType(source, R.id.txt_cash_value, "field 'mTxtCashPay'", TextView.class);
    target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.img_product_on_trip, "field 'mImgProduct'", ImageView.class);
    target.mTxtVehicleNoPlate = Utils.findRequiredViewAsType(source, R.id.lb_no_plate, "field 'mTxtVehicleNoPlate'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total_value, "field 'tvSubTotal'", TextView.class);
    target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // The view is first found as a plain View and then cast, because the uncast view is also
    // needed for the click listener and for later removal.
    view = Utils.findRequiredView(source, R.id.btn_report_issue, "field 'btnReportIssue' and method 'getAllFeedbackId'");
    target.btnReportIssue = Utils.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", Button.class);
    viewReportIssue = view;
    // DebouncingOnClickListener passes the click to doClick while dropping rapid repeat clicks, so
    // one quick double tap opens only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getAllFeedbackId();
      }
    });
    target.mNullData = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mNullData'", RelativeLayout.class);
    target.mProgressHistoryDetail = Utils.findRequiredViewAsType(source, R.id.progress_history_detail, "field 'mProgressHistoryDetail'", ContentLoadingProgressBar.class);
    target.lnProductInfo = Utils.findRequiredViewAsType(source, R.id.ln_product_info, "field 'lnProductInfo'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'confirmCancelTripDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewCancel = view;
    // Same pattern as the report button, routing debounced clicks to confirmCancelTripDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirmCancelTripDialog();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRequestId = Utils.findRequiredViewAsType(source, R.id.txt_request_id_value, "field 'tvRequestId'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException instead of clearing the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RideHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTextViewPickup = null;
    target.mTextViewDropOff = null;
    target.mTextViewDriverName = null;
    target.mTxtVehicleName = null;
    target.mTxtProduct = null;
    target.mTxtTime = null;
    target.mTxtFare = null;
    target.mTxtPromo = null;
    target.mTxtDistance = null;
    target.mTxtCashPay = null;
    target.mImgProduct = null;
    target.mTxtVehicleNoPlate = null;
    target.tvSubTotal = null;
    target.tvTicketType = null;
    target.tvNote = null;
    target.btnReportIssue = null;
    target.mNullData = null;
    target.mProgressHistoryDetail = null;
    target.lnProductInfo = null;
    target.ratingBar = null;
    target.btnCancel = null;
    target.tvStatus = null;
    target.tvRequestId = null;

    // Removing the listeners drops the button references to the anonymous classes that hold the
    // activity.
    viewReportIssue.setOnClickListener(null);
    viewReportIssue = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
