/*
 * Shows the details of one ride, combining the static AppState.selectedRide with trip info fetched
 * from RideApi by its request_id. onCreate binds the views, sets up the toolbar and starts
 * loadRideDetail; a successful load stores rideDetail and then fills the labels and driver
 * section, which both read it. The report button fetches the feedback reasons and opens
 * ReportIssueDialogFragment, whose onReportIssue callback sends the chosen reason. The cancel
 * button asks for confirmation, calls CancelTripApi and opens CancelDialogFragment with the
 * returned reasons; its onCancelled and onCancelSuccess callbacks both reload the ride.
 */
package com.cyvitia.gx.rider.history.activity;

import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.RideDetail;
import unnamed.DateUtils;
import unnamed.IssueItem;
import unnamed.CancelCallback;
import unnamed.FeedbackResponse;
import unnamed.RequestStatus;
import unnamed.CancelTripApi;
import unnamed.TicketType;
import unnamed.TimeFormatter;
import unnamed.ServiceType;
import com.google.firebase.database.DatabaseReference;
import unnamed.FirebaseDatabaseProvider;
import unnamed.RideApi;
import unnamed.CancelTripResponse;
import unnamed.ProductImageResolver;
import unnamed.ResponseCallback;
import unnamed.TripInfoResponse;
import unnamed.ResponseStatus;
import unnamed.ReportIssueListener;
import unnamed.CancelReason;
import unnamed.FeedbackApi;

/**
 * Screen for one past or ongoing ride, read from AppState.selectedRide plus the trip info
 * fetched for it. It also receives results from the cancel and report-issue dialogs it opens.
 */
public class RideHistoryDetailActivity extends BaseActivity implements
        CancelCallback, ReportIssueListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.lb_pick_up)
    public TextView mTextViewPickup;

    @BindView(R.id.lb_drop_off)
    public TextView mTextViewDropOff;

    @BindView(R.id.lb_driver_name)
    public TextView mTextViewDriverName;

    @BindView(R.id.lb_vehicle_name)
    public TextView mTxtVehicleName;

    @BindView(R.id.txt_product_on_trip)
    public TextView mTxtProduct;

    @BindView(R.id.txt_time_of_trip)
    public TextView mTxtTime;

    @BindView(R.id.txt_trip_fare_value)
    public TextView mTxtFare;

    @BindView(R.id.txt_trip_promo_value)
    public TextView mTxtPromo;

    @BindView(R.id.txt_trip_distance_value)
    public TextView mTxtDistance;

    @BindView(R.id.txt_cash_value)
    public TextView mTxtCashPay;

    @BindView(R.id.img_product_on_trip)
    public ImageView mImgProduct;

    @BindView(R.id.lb_no_plate)
    public TextView mTxtVehicleNoPlate;

    @BindView(R.id.txt_sub_total_value)
    public TextView tvSubTotal;

    @BindView(R.id.tv_ticket_type)
    public TextView tvTicketType;

    @BindView(R.id.tv_note)
    public TextView tvNote;

    @BindView(R.id.btn_report_issue)
    public Button btnReportIssue;

    /**
     * Made visible when loading the ride answers FAIL or NETWORK_PROBLEM, and hidden again by a
     * later successful load.
     */
    @BindView(R.id.error_layout)
    public RelativeLayout mNullData;

    /**
     * Shown while the ride load or the feedback-list request is pending, and hidden when either
     * one answers with any status.
     */
    @BindView(R.id.progress_history_detail)
    public ContentLoadingProgressBar mProgressHistoryDetail;

    /**
     * Holds the vehicle row, which bindDriverInfo hides when the driver has no vehicle.
     */
    @BindView(R.id.ln_product_info)
    public LinearLayout lnProductInfo;

    /**
     * Assigned only by a successful loadRideDetail; fillRideDetails and bindDriverInfo dereference
     * it, so they run only after that assignment.
     */
    public RideDetail rideDetail;
    /**
     * Created on first use and then shared by getAllFeedbackId and onReportIssue.
     */
    public FeedbackApi feedbackApi;
    /**
     * Doubles as a busy flag: it is non-null from the moment the confirm dialog is built until the
     * user dismisses it or the cancel request answers.
     */
    public AlertDialog.Builder cancelDialogBuilder;
    public List<IssueItem> issueItems;

    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;

    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * When true, fillRideDetails hides the report button for rides that DateUtils.isRecent reports
     * as not recent; it starts false.
     */
    public Boolean isReportHidden = false;

    @BindView(R.id.txt_request_id_value)
    public TextView tvRequestId;

    /**
     * Fetches the full list of issue reasons on every tap and opens the report dialog with them.
     */
    @OnClick(R.id.btn_report_issue)
    public void getAllFeedbackId() {
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        if (feedbackApi == null) {
            feedbackApi = new FeedbackApi();
        }
        feedbackApi.getAllFeedback(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int requestCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                // Any status other than SUCCESS and NETWORK_PROBLEM only hides the progress bar
                // and shows nothing else.
                switch (status) {
                    case SUCCESS:
                        FeedbackResponse mFeedResponse = (FeedbackResponse) data;
                        issueItems = mFeedResponse.getResult().content;
                        showReportIssueFragment(issueItems);
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(RideHistoryDetailActivity.this, R.string.toast_msg_network_error,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }


    @OnClick(R.id.btn_cancel)
    public void confirmCancelTripDialog() {
        // While a builder exists, further taps do nothing, so at most one confirm dialog or cancel
        // request is active at a time.
        if (cancelDialogBuilder == null) {
            cancelDialogBuilder = new AlertDialog.Builder(this);
            cancelDialogBuilder.setMessage(getString(R.string.msg_confirmCancelTrip));
            cancelDialogBuilder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On success the server's list of cancel reasons is passed to
                    // CancelDialogFragment; a FAIL status only clears the builder.
                    new CancelTripApi().execute(new ResponseCallback() {
                        @Override
                        public void onResponse(ResponseStatus status, Object data, int requestCode) {
                            // Cleared on every answer, so the cancel button works again after
                            // a failure and once the reasons dialog is up.
                            cancelDialogBuilder = null;
                            switch (status) {
                                case SUCCESS:
                                    CancelTripResponse response = (CancelTripResponse) data;
                                    showCancelTripFragment(response.getResult().content);
                                    break;
                                case NETWORK_PROBLEM:
                                    Toast.makeText(RideHistoryDetailActivity.this, getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                }
            });
            // The negative button and a back or outside-touch cancel both drop the builder, so the
            // next tap builds a fresh dialog.
            cancelDialogBuilder.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelDialogBuilder = null;
                }
            });
            cancelDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelDialogBuilder = null;
                }
            });
            // Builds the dialog from the builder and shows it; the builder is kept until one of
            // the listeners above clears it.
            cancelDialogBuilder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before setupToolbar and
        // loadRideDetail because both use the bound views.
        setContentView(R.layout.ride_activity_ride_history_detail);
        try {
            ButterKnife.bind(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setupToolbar();
        loadRideDetail();
    }

    /**
     * Runs at start-up and again after each result from the cancel dialog, so the status, buttons
     * and amounts reflect the server's current state.
     */
    public final void loadRideDetail() {
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        // AppState.selectedRide must be set before this screen starts; its request_id identifies
        // the trip to fetch.
        new RideApi().getInfoById(String.valueOf(AppState.selectedRide.request_id), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int requestCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        TripInfoResponse response = (TripInfoResponse) data;
                        // Assigned before fillRideDetails and bindDriverInfo are called, since
                        // both read rideDetail.
                        rideDetail = response.getResult().content;
                        fillRideDetails();
                        bindDriverInfo();
                        mNullData.setVisibility(View.GONE);
                        break;
                    // FAIL shows the error layout without a toast and leaves whatever the labels
                    // already showed.
                    case FAIL:
                        mNullData.setVisibility(View.VISIBLE);
                        break;
                    case NETWORK_PROBLEM:
                        mNullData.setVisibility(View.VISIBLE);
                        Toast.makeText(RideHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    /**
     * The navigation icon runs onBackPressed, and the title is set to an empty string so the
     * toolbar shows no title text.
     */
    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setTitle("");
    }

    /**
     * Addresses, paid amounts, distance, time and status come from AppState.selectedRide; the
     * normal fare, image, subtotal, ticket type and note come from rideDetail.
     */
    public final void fillRideDetails() {
        // The pattern "#,###" groups thousands and shows no decimals; "###.#" shows at most one
        // decimal place.
        DecimalFormat format = new DecimalFormat("#,###");
        DecimalFormat fm = new DecimalFormat("###.#");

        tvRequestId.setText(String.valueOf(AppState.selectedRide.request_id));
        mTextViewPickup.setText(AppState.selectedRide.start_address);
        mTxtProduct.setText(AppState.selectedRide.product_name_lo);

        // With an empty drop-off address the drop-off, fare and cash labels are left as they were.
        if (!AppState.selectedRide.end_address.isEmpty()) {
            mTextViewDropOff.setText(AppState.selectedRide.end_address);

            String actualCash = format.format(AppState.selectedRide.total_charged / 1000) + "k VND";
            // Dividing by 1000.0 keeps the fraction before formatting, e.g. a normal_fare of 45600
            // gives 45.6, shown as "46k VND".
            String normalFare = format.format(rideDetail.normal_fare / 1000.0) + "k VND";

            mTxtFare.setText(normalFare);
            mTxtCashPay.setText(actualCash);
        }

        String promo = format.format(AppState.selectedRide.promo_cost / 1000) + "k VND";
        mTxtPromo.setText(promo);

        // Uses the actual distance when it is positive and the estimate otherwise, e.g. 12.34
        // shows as "12.3 km" and 5.0 as "5 km".
        String distance = (AppState.selectedRide.distance > 0 ? fm.format(AppState.selectedRide.distance) : fm.format(AppState.selectedRide.estimateDistance)) + " km";
        mTxtDistance.setText(distance);
        mImgProduct.setBackgroundResource(ProductImageResolver.getImageResource(this, rideDetail.product_name_en));
        mTxtTime.setText(TimeFormatter.format(AppState.selectedRide.request_time));

        // Completed and cancelled rides show only the report button, waiting rides show both
        // buttons, booking and driver-arriving rides show only cancel, and on-ride hides both; any
        // other status leaves both buttons as they were.
        switch (AppState.selectedRide.status) {
            case COMPLETED:
            case COMPLETED_SUBMIT_BY_RIDER:
                tvStatus.setText(getString(R.string.history_status_completed));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
            case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                tvStatus.setText(getString(R.string.history_status_cancel_by_driver));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
            case CANCEL_DRIVER_ARRIVING_BY_RIDER:
                tvStatus.setText(getString(R.string.history_status_cancel_by_rider));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
            case WAIT_TO_ACCEPT_BY_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                tvStatus.setText(getString(R.string.history_status_wait_to_accept_by_driver_time_out));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case BOOKING:
                tvStatus.setText(getString(R.string.ride_history_status_booking));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case DRIVER_ARRIVING:
                tvStatus.setText(getString(R.string.ride_history_status_driver_arriving));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case ON_RIDE:
                tvStatus.setText(getString(R.string.ride_history_status_on_ride));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                break;
        }
        // Rides booked for later are checked against pick_up_time and rides booked now against
        // request_time; the report button is hidden only when isReportHidden is set and the time
        // is not recent.
        switch (AppState.selectedRide.request_type) {
            case PICK_UP_LATER_BY_DRIVER:
            case PICK_UP_LATER_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(AppState.selectedRide.request_time));
                if (!DateUtils.isRecent(AppState.selectedRide.pick_up_time)) {
                    if (isReportHidden)
                        btnReportIssue.setVisibility(View.GONE);
                }
                break;
            case PICK_UP_NOW_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(AppState.selectedRide.request_time));
                if (!DateUtils.isRecent(AppState.selectedRide.request_time)) {
                    if (isReportHidden)
                        btnReportIssue.setVisibility(View.GONE);
                }
            default:
                break;
        }

        // subtotal is a string that is parsed, divided by 1000 and rounded half up, e.g. "45500"
        // gives 45.5 and then "46k VND"; a non-numeric string makes parseFloat throw
        // NumberFormatException.
        if (rideDetail.subtotal != null)
            tvSubTotal.setText(Math.round(Float.parseFloat(rideDetail.subtotal) / (float) 1000) + "k VND");
        else
            tvSubTotal.setText("0k VND");

        // A ticket type other than these three leaves the label unchanged.
        if (rideDetail.ticket_type == TicketType.SINGLE) {
            tvTicketType.setText(getString(R.string.dialog_ticket_single));
        } else if (rideDetail.ticket_type == TicketType.RETURN) {
            tvTicketType.setText(getString(R.string.dialog_ticket_return));
        } else if (rideDetail.ticket_type == TicketType.DRUNK) {
            tvTicketType.setText(getString(R.string.dialog_ticket_drunk));
        }

        tvNote.setText(rideDetail.note);
    }

    /**
     * Without driver_info only the rating bar is hidden, and the name and vehicle labels keep
     * their earlier text; without a vehicle the whole vehicle row is hidden.
     */
    public final void bindDriverInfo() {
        if (rideDetail.driver_info != null) {
            mTextViewDriverName.setText(rideDetail.driver_info.first_name);
            ratingBar.setRating((float) rideDetail.driver_info.rate);
            ratingBar.setVisibility(View.VISIBLE);

            if (rideDetail.driver_info.vehicle != null) {
                mTxtVehicleName.setText(rideDetail.driver_info.vehicle.brand + " " + rideDetail.driver_info.vehicle.model_code);
                mTxtVehicleNoPlate.setText(rideDetail.driver_info.vehicle.no_plate);
                lnProductInfo.setVisibility(View.VISIBLE);
            } else
                lnProductInfo.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the application context and a long duration.
     */
    public void showDenyCancelToast() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.deny_cancel_trip),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Copies the selected ride's request id into AppState.currentRequest and sets the service type
     * before the dialog opens; the callback is set right after show.
     */
    public final void showCancelTripFragment(List<CancelReason> reasons) {
        AppState.serviceType = ServiceType.RIDE;
        AppState.currentRequest.request_id = AppState.selectedRide.request_id;
        CancelDialogFragment dialogFragment = CancelDialogFragment.newInstance(reasons);
        dialogFragment.show(getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    /**
     * Uses the same "dialog" tag as the cancel dialog.
     */
    public final void showReportIssueFragment(List<IssueItem> items) {
        ReportIssueDialogFragment dialogFragment = ReportIssueDialogFragment.newInstance(items);
        dialogFragment.show(getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    /**
     * Shows the deny message and reloads, so the screen picks up whatever status the server now
     * reports.
     */
    @Override
    public void onCancelled() {
        showDenyCancelToast();
        loadRideDetail();
    }

    @Override
    public void onCancelSuccess() {
        // Mark the request as cancelled by the rider and detach the driver
        DatabaseReference requestNode = FirebaseDatabaseProvider.getInstance(this)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.selectedRide.request_id));
        Map<String, Object> updates = new HashMap<>();
        updates.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        updates.put("m_driver_id", -1);
        // updateChildren writes only these two keys and leaves the node's other children alone;
        // loadRideDetail starts right away without waiting for this write.
        requestNode.updateChildren(updates);
        loadRideDetail();
    }

    /**
     * Does nothing when either the selected ride or the current user is null; the reason text is
     * passed in two parameters of sendFeedback.
     */
    @Override
    public void onReportIssue(int id, String reason) {
        if (AppState.selectedRide != null && AppState.currentUser != null) {
            if (feedbackApi == null) {
                feedbackApi = new FeedbackApi();
            }
            feedbackApi.sendFeedback(AppState.selectedRide.request_id, id, reason, reason, AppState.currentUser.id, new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object data, int requestCode) {
                    // Statuses other than SUCCESS and NETWORK_PROBLEM produce no message.
                    switch (status) {
                        case SUCCESS:
                            Toast.makeText(RideHistoryDetailActivity.this, R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                            break;
                        case NETWORK_PROBLEM:
                            Toast.makeText(RideHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
        }
    }
}
