/*
 * Connects FoodHistoryDetailActivity's @BindView fields and @OnClick methods to its layout. The
 * constructor looks up each required view by id in source, checks its type and assigns it straight
 * to the activity's package-visible field. It also attaches click listeners to the report and
 * cancel buttons, which call getAllFeedbackId and confirmCancelTripDialog. The constructor keeps
 * no reference to the activity or the views.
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

public class FoodHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Must run on the main thread. It is meant to run after setContentView, so that source already
   * holds every id looked up below.
   */
  @UiThread
  public FoodHistoryDetailActivity_ViewBinding(FoodHistoryDetailActivity target, View source) {
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextViewPickup = Utils.findRequiredViewAsType(source, R.id.lb_pick_up, "field 'mTextViewPickup'", TextView.class);
    target.mTextViewDropOff = Utils.findRequiredViewAsType(source, R.id.lb_drop_off, "field 'mTextViewDropOff'", TextView.class);
    target.mTextViewDriverName = Utils.findRequiredViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
    target.mTxtVehicleName = Utils.findRequiredViewAsType(source, R.id.lb_vehicle_name, "field 'mTxtVehicleName'", TextView.class);
    target.mTxtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product_on_trip, "field 'mTxtProduct'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time_of_trip, "field 'mTxtTime'", TextView.class);
    target.mTxtTotalCharged = Utils.findRequiredViewAsType(source, R.id.txt_total_charged_value, "field 'mTxtTotalCharged'", TextView.class);
    target.mTxtItemPrice = Utils.findRequiredViewAsType(source, R.id.txt_item_price_value, "field 'mTxtItemPrice'", TextView.class);
    target.mTxtFare = Utils.findRequiredViewAsType(source, R.id.txt_trip_fare_value, "field 'mTxtFare'", TextView.class);
    target.mTxtPromo = Utils.findRequiredViewAsType(source, R.id.txt_trip_promo_value, "field 'mTxtPromo'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.txt_trip_distance_value, "field 'mTxtDistance'", TextView.class);
    target.mTxtCashPay = Utils.findRequiredViewAsType(source, R.id.txt_cash_value, "field 'mTxtCashPay'", TextView.class);
    target.mlayoutDriverInfo = Utils.findRequiredViewAsType(source, R.id.layout_driver_info, "field 'mlayoutDriverInfo'", LinearLayout.class);
    target.mImgProduct = Utils.findRequiredViewAsType(source, R.id.img_product_on_trip, "field 'mImgProduct'", ImageView.class);
    target.lnVehicleInfo = Utils.findRequiredViewAsType(source, R.id.ln_vehicle_info, "field 'lnVehicleInfo'", LinearLayout.class);
    target.mTxtVehicleNoPlate = Utils.findRequiredViewAsType(source, R.id.lb_no_plate, "field 'mTxtVehicleNoPlate'", TextView.class);
    target.tvSubTotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total_value, "field 'tvSubTotal'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // view is reused for the two buttons, which need both a field assignment and a click listener.
    View view;
    // The description names both the field and the method, because a missing view would break
    // both.
    view = Utils.findRequiredView(source, R.id.btn_report_issue, "field 'btnReportIssue' and method 'getAllFeedbackId'");
    // castView only checks and casts the view already found, so this button is looked up once.
    target.btnReportIssue = Utils.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", Button.class);
    // DebouncingOnClickListener forwards clicks to doClick, which calls the activity's @OnClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.getAllFeedbackId();
      }
    });
    target.mNullData = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mNullData'", RelativeLayout.class);
    target.mProgressHistoryDetail = Utils.findRequiredViewAsType(source, R.id.progress_history_detail, "field 'mProgressHistoryDetail'", ContentLoadingProgressBar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // The same find-cast-listen steps as the report button, here for the cancel button.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'confirmCancelTripDialog'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // Debounced like the report button, so taps in quick succession trigger
    // confirmCancelTripDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.confirmCancelTripDialog();
      }
    });
    // The last three lookups are plain fields with no click handling.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvRequestId = Utils.findRequiredViewAsType(source, R.id.txt_request_id_value, "field 'tvRequestId'", TextView.class);
    target.lnItems = Utils.findRequiredViewAsType(source, R.id.ln_items, "field 'lnItems'", LinearLayout.class);
  }

  /**
   * Does nothing, because the constructor keeps no references that would need to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {}
}
