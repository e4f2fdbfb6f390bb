/*
 * Wires views from the inflated layout into the activity's public fields and hooks the report and
 * cancel buttons to the activity's methods.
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

public class TicketHistoryDetailActivity_ViewBinding implements Unbinder {

    @UiThread
    public TicketHistoryDetailActivity_ViewBinding(TicketHistoryDetailActivity target, View source) {
        // An id missing from the layout leaves its field null rather than throwing; the activity
        // then uses these fields unchecked.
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
        target.mlayoutDriverInfo = Utils.findOptionalViewAsType(source, R.id.layout_driver_info, "field 'mlayoutDriverInfo'", LinearLayout.class);
        target.mImgProduct = Utils.findOptionalViewAsType(source, R.id.img_product_on_trip, "field 'mImgProduct'", ImageView.class);
        target.lnVehicleInfo = Utils.findOptionalViewAsType(source, R.id.ln_vehicle_info, "field 'lnVehicleInfo'", LinearLayout.class);
        target.mTxtVehicleNoPlate = Utils.findOptionalViewAsType(source, R.id.lb_no_plate, "field 'mTxtVehicleNoPlate'", TextView.class);

        target.tvSubTotal = Utils.findOptionalViewAsType(source, R.id.txt_sub_total_value, "field 'tvSubTotal'", TextView.class);
        target.tvSeatPosition = Utils.findOptionalViewAsType(source, R.id.tv_seat_position, "field 'tvSeatPosition'", TextView.class);
        target.tvNote = Utils.findOptionalViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // These two buttons are looked up with findViewById and given a listener straight away, so
        // the layout must contain btn_report_issue and btn_cancel.
        View view = source.findViewById(R.id.btn_report_issue);
        target.btnReportIssue = Utils.castView(view, R.id.btn_report_issue, "field 'btnReportIssue'", Button.class);
        // The debouncing listener drops rapid repeat taps, so one tap starts one feedback request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Reporting starts by loading the issue list; the dialog opens only from that
                // reply.
                target.getAllFeedbackId();
            }
        });

        target.mNullData = Utils.findOptionalViewAsType(source, R.id.error_layout, "field 'mNullData'", RelativeLayout.class);
        target.mProgressHistoryDetail = Utils.findOptionalViewAsType(source, R.id.progress_history_detail, "field 'mProgressHistoryDetail'", ContentLoadingProgressBar.class);
        target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        View view2 = source.findViewById(R.id.btn_cancel);
        target.btnCancel = Utils.castView(view2, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // A second tap while the confirm dialog is open does nothing, because
                // confirmCancelTripDialog checks confirmDialog.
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
