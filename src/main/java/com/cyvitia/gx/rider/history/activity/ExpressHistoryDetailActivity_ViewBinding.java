/*
 * Binds the views of the express history detail layout to an ExpressHistoryDetailActivity and
 * wires its two buttons; ButterKnife.bind in the activity creates this class. Labels use
 * findOptionalViewAsType, which leaves a field null when its view is absent. The report and cancel
 * buttons are found with findViewById and cast, and each gets a listener that calls into the
 * activity.
 */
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
import butterknife.internal.Utils;

public class ExpressHistoryDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public ExpressHistoryDetailActivity_ViewBinding(final ExpressHistoryDetailActivity target, View source) {
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTextViewPickup = Utils.findOptionalViewAsType(source, R.id.lb_pick_up, "field 'mTextViewPickup'", TextView.class);
        target.mTextViewDropOff = Utils.findOptionalViewAsType(source, R.id.lb_drop_off, "field 'mTextViewDropOff'", TextView.class);
        target.mTextViewDriverName = Utils.findOptionalViewAsType(source, R.id.lb_driver_name, "field 'mTextViewDriverName'", TextView.class);
        target.mTxtVehicleName = Utils.findOptionalViewAsType(source, R.id.lb_vehicle_name, "field 'mTxtVehicleName'", TextView.class);
        target.mTxtProduct = Utils.findOptionalViewAsType(source, R.id.txt_product_on_trip, "field 'mTxtProduct'", TextView.class);
        target.mTxtTime = Utils.findOptionalViewAsType(source, R.id.txt_time_of_trip, "field 'mTxtTime'", TextView.class);
        target.mTxtFare = Utils.findOptionalViewAsType(source, R.id.txt_trip_fare_value, "field 'mTxtFare'", TextView.class);
        target.mTxtPromo = Utils.findOptionalViewAsType(source, R.id.txt_trip_promo_value, "field 'mTxtPromo'", TextView.class);
        target.mTxtDistance = Utils.findOptionalViewAsType(source, R.id.txt_trip_distance_value, "field 'mTxtDistance'", TextView.class);
        target.mTxtCashPay = Utils.findOptionalViewAsType(source, R.id.txt_cash_value, "field 'mTxtCashPay'", TextView.class);
        target.mImgProduct = Utils.findOptionalViewAsType(source, R.id.img_product_on_trip, "field 'mImgProduct'", ImageView.class);
        target.lnVehicleInfo = Utils.findOptionalViewAsType(source, R.id.ln_vehicle_info, "field 'lnVehicleInfo'", LinearLayout.class);
        target.mTxtVehicleNoPlate = Utils.findOptionalViewAsType(source, R.id.lb_no_plate, "field 'mTxtVehicleNoPlate'", TextView.class);
        target.tvSubTotal = Utils.findOptionalViewAsType(source, R.id.txt_sub_total_value, "field 'tvSubTotal'", TextView.class);
        target.tvReceiverInfo = Utils.findOptionalViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
        target.tvNote = Utils.findOptionalViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        View view;
        // The listener is set directly on the looked-up view, so btn_report_issue must exist in
        // the layout or this line throws.
        view = source.findViewById(R.id.btn_report_issue);
        target.btnReportIssue = Utils.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", Button.class);
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so one tap starts only one issue-list request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getAllFeedbackId();
            }
        });
        target.mNullData = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'mNullData'", RelativeLayout.class);
        target.mProgressHistoryDetail = Utils.findOptionalViewAsType(source, R.id.progress_history_detail, "field 'mProgressHistoryDetail'", ContentLoadingProgressBar.class);
        target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        // Same pattern as the report button: btn_cancel must exist, and its click opens the cancel
        // confirmation.
        view = source.findViewById(R.id.btn_cancel);
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.confirmCancelTripDialog();
            }
        });
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvRequestId = Utils.findOptionalViewAsType(source, R.id.txt_request_id_value, "field 'tvRequestId'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
