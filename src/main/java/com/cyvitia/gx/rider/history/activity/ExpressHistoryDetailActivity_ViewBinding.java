package com.cyvitia.gx.rider.history.activity;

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
import unnamed.ViewFinder;

/**
 * Binds the activity's view fields to the layout ids and wires the two button clicks. Every lookup
 * here runs before any method that touches these fields.
 */
public class ExpressHistoryDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public ExpressHistoryDetailActivity_ViewBinding(final ExpressHistoryDetailActivity target, View source) {
        target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTextViewPickup = ViewFinder.findViewAsType(source, R.id.lb_pick_up, "field 'mTextViewPickup'", TextView.class);
        target.mTextViewDropOff = ViewFinder.findViewAsType(source, R.id.lb_drop_off, "field 'mTextViewDropOff'", TextView.class);
        target.mTextViewDriverName = ViewFinder.findViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
        target.mTxtVehicleName = ViewFinder.findViewAsType(source, R.id.lb_vehicle_name, "field 'mTxtVehicleName'", TextView.class);
        target.mTxtProduct = ViewFinder.findViewAsType(source, R.id.txt_product_on_trip, "field 'mTxtProduct'", TextView.class);
        target.mTxtTime = ViewFinder.findViewAsType(source, R.id.txt_time_of_trip, "field 'mTxtTime'", TextView.class);
        target.mTxtFare = ViewFinder.findViewAsType(source, R.id.txt_trip_fare_value, "field 'mTxtFare'", TextView.class);
        target.mTxtPromo = ViewFinder.findViewAsType(source, R.id.txt_trip_promo_value, "field 'mTxtPromo'", TextView.class);
        target.mTxtDistance = ViewFinder.findViewAsType(source, R.id.txt_trip_distance_value, "field 'mTxtDistance'", TextView.class);
        target.mTxtCashPay = ViewFinder.findViewAsType(source, R.id.txt_cash_value, "field 'mTxtCashPay'", TextView.class);
        target.mImgProduct = ViewFinder.findViewAsType(source, R.id.img_product_on_trip, "field 'mImgProduct'", ImageView.class);
        target.lnVehicleInfo = ViewFinder.findViewAsType(source, R.id.ln_vehicle_info, "field 'lnVehicleInfo'", LinearLayout.class);
        target.mTxtVehicleNoPlate = ViewFinder.findViewAsType(source, R.id.lb_no_plate, "field 'mTxtVehicleNoPlate'", TextView.class);
        target.tvSubTotal = ViewFinder.findViewAsType(source, R.id.txt_sub_total_value, "field 'tvSubTotal'", TextView.class);
        target.tvReceiverInfo = ViewFinder.findViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
        target.tvNote = ViewFinder.findViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        View view;
        // findView is used instead of findViewAsType because the raw view is needed twice: once to
        // cast into the field and once to attach the click listener.
        view = ViewFinder.findView(source, R.id.btn_report_issue, "field 'btnReportIssue' and method 'getAllFeedbackId'");
        target.btnReportIssue = ViewFinder.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Clicking report issue starts the feedback-category fetch, not the dialog
                // directly.
                target.getAllFeedbackId();
            }
        });
        target.mNullData = ViewFinder.findViewAsType(source, R.id.error_layout, "field 'mNullData'", RelativeLayout.class);
        target.mProgressHistoryDetail = ViewFinder.findViewAsType(source, R.id.progress_history_detail, "field 'mProgressHistoryDetail'", ContentLoadingProgressBar.class);
        target.ratingBar = ViewFinder.findViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = ViewFinder.findView(source, R.id.btn_cancel, "field 'btnCancel' and method 'confirmCancelTripDialog'");
        target.btnCancel = ViewFinder.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Clicking cancel opens only the confirmation dialog. The cancellation itself
                // happens in later callbacks.
                target.confirmCancelTripDialog();
            }
        });
        target.tvStatus = ViewFinder.findViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvRequestId = ViewFinder.findViewAsType(source, R.id.txt_request_id_value, "field 'tvRequestId'", TextView.class);
    }

    /**
     * Releases nothing, so the field references stay set after unbind.
     */
    @Override
    public void unbind() {
    }

}
