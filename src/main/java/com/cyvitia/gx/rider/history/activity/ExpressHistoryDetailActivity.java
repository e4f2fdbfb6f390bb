/*
 * Shows one express delivery request, chosen by the "mIdRequest" intent extra. It loads the
 * booking from the server, fills the labels, and shows or hides the report and cancel buttons by
 * request status and type. Reporting runs in three steps: a button click fetches the issue list,
 * ReportIssueDialogFragment shows it, and the choice comes back through onReportIssue to be sent.
 * Cancelling first asks for confirmation, then fetches cancel reasons and shows
 * CancelDialogFragment; success writes a cancelled status to the Firebase request node, and
 * refusal shows a toast. Both outcomes reload the request.
 */
package com.cyvitia.gx.rider.history.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.products.express.fragment.ExpressWaitToAcceptFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.DateUtils;
import unnamed.IssueItem;
import unnamed.CancelCallback;
import unnamed.FeedbackResponse;
import unnamed.RequestStatus;
import unnamed.CancelTripApi;
import unnamed.TimeFormatter;
import unnamed.BookingApiClient;
import unnamed.ServiceType;
import com.google.firebase.database.DatabaseReference;
import unnamed.FirebaseDatabaseProvider;
import unnamed.CancelTripResponse;
import unnamed.ProductImageResolver;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ReportIssueListener;
import unnamed.CancelReason;
import unnamed.BookingInfoResponse;
import unnamed.FeedbackApi;
import unnamed.FareEstimate;

public class ExpressHistoryDetailActivity extends BaseActivity implements CancelCallback, ReportIssueListener {

    public Toolbar toolbar;
    /**
     * Issue list from the last successful getAllFeedback call, handed to the report dialog.
     */
    public List<IssueItem> reportItems;
    /**
     * Read from "mIdRequest" in onCreate, 0 when the extra is absent; used as the server lookup
     * key, the Firebase child key and the feedback target.
     */
    public int requestId;

    public TextView mTextViewPickup;

    public TextView mTextViewDropOff;

    public TextView mTextViewDriverName;

    public TextView mTxtVehicleName;

    public TextView mTxtProduct;

    public TextView mTxtTime;

    public TextView mTxtFare;

    public TextView mTxtPromo;

    public TextView mTxtDistance;

    public TextView mTxtCashPay;

    public TextView tvRequestId;

    public ImageView mImgProduct;

    public LinearLayout lnVehicleInfo;

    public TextView mTxtVehicleNoPlate;

    public TextView tvSubTotal;

    public TextView tvReceiverInfo;

    public TextView tvNote;

    public Button btnReportIssue;

    /**
     * Error layout, shown when the load fails or hits a network problem and hidden after a
     * successful load.
     */
    public RelativeLayout mNullData;

    public ContentLoadingProgressBar mProgressHistoryDetail;

    public RatingBar ratingBar;

    public Button btnCancel;

    public TextView tvStatus;

    /**
     * When true, fillTripDetails hides the report button for requests that DateUtils.isRecent does
     * not count as recent; at the default false that check is skipped.
     */
    public Boolean hideReportOnSchedule = false;

    /**
     * Null until loadTripDetail succeeds; fillTripDetails and showDriverInfo read it without null
     * checks, so they run only from that success branch.
     */
    public FareEstimate trip;
    /**
     * Created lazily and shared by getAllFeedbackId and onReportIssue.
     */
    public FeedbackApi feedbackRequest;
    /**
     * Non-null while the confirmation is open or its cancel-reason request is pending;
     * confirmCancelTripDialog does nothing while it is set, so repeated clicks cannot stack
     * dialogs.
     */
    public AlertDialog.Builder cancelDialog;
    @Override
    public void onBackPressed() {
        // Opened from ExpressWaitToAcceptFragment, back goes to HomeMapActivity and finishAffinity
        // closes this activity and those below it with the same affinity; from anywhere else it
        // only finishes this screen.
        if (getIntent().getStringExtra("flagGoFrom") != null && getIntent().getStringExtra("flagGoFrom").equals(ExpressWaitToAcceptFragment.class.getSimpleName())) {
            startActivity(new Intent(this, HomeMapActivity.class));
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_activity_express_history_detail);
        try {
            // Fills the view fields and button listeners through
            // ExpressHistoryDetailActivity_ViewBinding; it must run before setupToolbar and
            // loadTripDetail, which both use bound views.
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestId = getIntent().getIntExtra("mIdRequest", 0);
        setupToolbar();
        loadTripDetail();
    }

    /**
     * Copies trip into the labels. Money amounts are divided by 1000 and formatted with "#,###",
     * e.g. total_charged 1250000 gives 1250.0, shown as "1,250k VND".
     */
    public final void fillTripDetails() {
        DecimalFormat money = new DecimalFormat("#,###");
        // Amounts are shown in thousands of VND
        float money1k = 1000;
        DecimalFormat formatter= new DecimalFormat("###.#");
        tvRequestId.setText(String.valueOf(requestId));
        mTextViewPickup.setText(trip.start_address);
        mTxtProduct.setText(trip.product_name_lo);

        // Drop-off, receiver, fare and cash labels come from the first item only; with a null or
        // empty list they keep the layout's text.
        if (trip.items != null && trip.items.size() > 0) {
            mTextViewDropOff.setText(trip.items.get(0).endAddress);
            String totalFare = money.format(Double.valueOf(trip.total_charged /money1k)) + "k VND";
            String normalFare = money.format(trip.normalFare/money1k) + "k VND";

            mTxtFare.setText(normalFare);
            mTxtCashPay.setText(totalFare);
            tvReceiverInfo.setText(trip.items.get(0).firstName);
        }
        String promFare = money.format(Double.valueOf(trip.promo_cost.doubleValue()/money1k)) + "k VND";
        mTxtPromo.setText(promFare);
        String distance;
        // Measured distance wins when positive, otherwise the estimate is shown; "###.#" keeps at
        // most one decimal, so 12.34 gives "12.3 km" and 5.0 gives "5 km".
        if(trip.distance>0){
            distance = formatter.format(trip.distance) + " km";
        }else
            distance = formatter.format(trip.estimateDistance) + " km";

        mTxtDistance.setText(distance);
        mImgProduct.setBackgroundResource(ProductImageResolver.getImageResource(this, trip.product_name_en));

        mTxtTime.setText(TimeFormatter.format(trip.request_time));
        // The map turns the status into a string resource id, so the Integer cast selects
        // setText(int).
        tvStatus.setText((Integer) AppState.statusLabels.getStatusTextMap().get(trip.status));
        // Booking and waiting states allow both actions, driver arriving allows only cancel, on
        // ride neither, and completed or cancelled only reporting; any other status keeps the
        // layout's visibility.
        switch (trip.status) {
            case BOOKING:
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case WAIT_TO_ACCEPT_BY_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case DRIVER_ARRIVING:
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case ON_RIDE:
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);

                break;
            case COMPLETED:
            case CANCEL_DRIVER_ARRIVING_BY_RIDER:
            case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
        }

        // Runs after the status switch and can only hide the report button; immediate requests
        // judge recency by request_time, scheduled ones by pick_up_time.
        switch (trip.request_type) {
            case PICK_UP_NOW_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(trip.request_time));
                if (!DateUtils.isRecent(trip.request_time) && hideReportOnSchedule == true) {
                    btnReportIssue.setVisibility(View.GONE);
                }
                break;
            case PICK_UP_LATER_BY_DRIVER:
            case PICK_UP_LATER_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(trip.request_time));
                if (!DateUtils.isRecent(trip.pick_up_time) && hideReportOnSchedule == true) {
                    btnReportIssue.setVisibility(View.GONE);
                }
                break;
        }

        // Math.round gives a whole number without a thousands separator, e.g. subtotal 15600 gives
        // 15.6, rounded to "16k VND".
        tvSubTotal.setText((Math.round(trip.subtotal /money1k)) + "k VND");
        tvNote.setText(trip.note);

    }

    /**
     * Name and rating appear only when driver_info exists, and the vehicle row only when it has a
     * vehicle; without a driver just the rating bar is hidden.
     */
    public final void showDriverInfo() {
        if (trip.driver_info != null) {
            mTextViewDriverName.setText(trip.driver_info.first_name);
            ratingBar.setRating((float) trip.driver_info.rate);
            ratingBar.setVisibility(View.VISIBLE);
            if (trip.driver_info.vehicle != null) {
                mTxtVehicleName.setText(trip.driver_info.vehicle.brand + " " + trip.driver_info.vehicle.model_code);
                mTxtVehicleNoPlate.setText(trip.driver_info.vehicle.no_plate);
                lnVehicleInfo.setVisibility(View.VISIBLE);
            } else {
                lnVehicleInfo.setVisibility(View.GONE);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate and again after each cancel outcome so labels and buttons match the
     * server. The callback hides the progress bar for every status before branching.
     */
    public final void loadTripDetail() {

        mProgressHistoryDetail.setVisibility(View.VISIBLE);

        BookingApiClient.getInstance().getInfoById(AppState.accessToken, "AUTH_TOKEN_PLACEHOLDER", "API_KEY_PLACEHOLDER", String.valueOf(requestId), new ResponseCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        // Each load replaces trip entirely before the views are refilled.
                        trip = ((BookingInfoResponse) response).getResult().content;
                        fillTripDetails();
                        showDriverInfo();
                        mNullData.setVisibility(View.GONE);
                        break;
                    case FAIL:
                        mNullData.setVisibility(View.VISIBLE);
                        break;
                    case NETWORK_PROBLEM:
                        mNullData.setVisibility(View.VISIBLE);
                        Toast.makeText(ExpressHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    public final void setupToolbar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only after setSupportActionBar above, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar arrow through onBackPressed so the flagGoFrom handling
                // applies to it too.
                onBackPressed();
            }
        });

    }

    /**
     * Runs on a report button click and opens the issue dialog once the list arrives; FAIL only
     * hides the progress bar.
     */
    public void getAllFeedbackId() {
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        if (feedbackRequest == null) {
            feedbackRequest = new FeedbackApi();
        }

        feedbackRequest.getAllFeedback(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        reportItems = ((FeedbackResponse) response).getResult().content;
                        showReportIssueDialog(reportItems);
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(ExpressHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * Records in AppState that an express request with this id is being cancelled, then shows the
     * reason dialog with this activity registered for onCancelSuccess or onCancelled.
     */
    public final void showCancelDialog(List<CancelReason> reasons) {
        AppState.serviceType = ServiceType.EXPRESS;
        AppState.expressRequest.request_id = requestId;
        CancelDialogFragment dialogFragment = CancelDialogFragment.newInstance(reasons);
        dialogFragment.show(this.getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    public void confirmCancelTripDialog() {
        if (cancelDialog == null) {
            cancelDialog = new AlertDialog.Builder(this);
            cancelDialog.setMessage(getString(R.string.msg_confirmCancelTrip));
            cancelDialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // On confirm, CancelTripApi returns the cancel reasons; any response clears
                    // cancelDialog so the button works again, and FAIL shows nothing.
                    new CancelTripApi().execute(new ResponseCallback() {
                        @Override
                        public void onResponse(ResponseStatus status, Object response, int errorCode) {
                            cancelDialog = null;
                            switch (status) {
                                case SUCCESS:
                                    showCancelDialog(((CancelTripResponse) response).getResult().content);
                                    break;
                                case NETWORK_PROBLEM:

                                    Toast.makeText(ExpressHistoryDetailActivity.this, getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                }

            });

            cancelDialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    cancelDialog = null;
                }
            });
            cancelDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelDialog = null;
                }
            });
            cancelDialog.show();
        }

    }

    @Override
    public void onCancelled() {
        showDenyCancelToast();
        loadTripDetail();
    }

    public void showDenyCancelToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.deny_cancel_trip), Toast.LENGTH_LONG).show();
    }

    public final void showReportIssueDialog(List<IssueItem> issueItems) {
        ReportIssueDialogFragment dialogFragment = ReportIssueDialogFragment.newInstance(issueItems);
        dialogFragment.show(this.getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    @Override
    public void onReportIssue(int code, String content) {
        if (feedbackRequest == null) {
            feedbackRequest = new FeedbackApi();
        }

        feedbackRequest.sendFeedback(requestId, code, content, content, AppState.currentUser.id, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                switch (status) {
                    case SUCCESS:
                        Toast.makeText(ExpressHistoryDetailActivity.this, R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(ExpressHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    @Override
    public void onCancelSuccess() {

        // Mark the request as cancelled by the rider and release the driver
        DatabaseReference expressRefer = FirebaseDatabaseProvider.getInstance(this).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestExpressNode);
        // updateChildren changes only the two listed keys under this request's child, leaving its
        // other data untouched; -1 clears m_driver_id.
        DatabaseReference requestReference = expressRefer.child(String.valueOf(requestId));

        HashMap<String, Object> updates = new HashMap<>();
        updates.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        updates.put("m_driver_id", -1);
        requestReference.updateChildren(updates);

        // The Firebase write is not awaited, so this reload runs independently of it.
        loadTripDetail();
    }

}
