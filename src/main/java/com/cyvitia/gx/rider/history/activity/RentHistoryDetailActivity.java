/*
 * Shows one rent request's route, rental period, fare, driver and status, and lets the rider
 * cancel it or report an issue depending on that status. onCreate reads the request id and calls
 * loadTripDetail, which fetches the request through RentService, stores it in trip and has
 * fillTripDetails fill the views and choose which button to show. Cancelling first asks for
 * confirmation, then fetches the cancel reasons and opens CancelDialogFragment, which calls back
 * onCancelled or onCancelSuccess. Reporting fetches the issue list and opens
 * ReportIssueDialogFragment, which calls back onReportIssue. Every path that changes the request
 * ends by reloading it.
 */
package com.cyvitia.gx.rider.history.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.products.rent.fragment.RentWaitToAcceptFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.google.firebase.database.DatabaseReference;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelCallback;
import unnamed.CancelReason;
import unnamed.CancelTripApi;
import unnamed.CancelTripResponse;
import unnamed.ContentInfo;
import unnamed.FeedbackApi;
import unnamed.FeedbackResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.InfoResponse;
import unnamed.IssueItem;
import unnamed.ProductImageResolver;
import unnamed.RentService;
import unnamed.ReportIssueListener;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceType;
import unnamed.TimeFormatter;

/**
 * Detail screen for one rent request ("mIdRequest"): its route, rental period, fare, driver and
 * status, with cancel and report-issue as the status allows; the pattern of the other detail
 * screens.
 */
public class RentHistoryDetailActivity extends BaseActivity implements CancelCallback, ReportIssueListener {
    public int requestId;
    public ContentInfo trip;
    public View progress;
    public View errorLayout;
    public View btnCancel;
    public View btnReportIssue;

    @Override
    public void onBackPressed() {
        // Opened from the wait-to-accept screen, back starts a fresh home map, and finishAffinity
        // closes the other activities of the task so back cannot return to the waiting screen.
        // From anywhere else back just closes this screen.
        if (RentWaitToAcceptFragment.class.getSimpleName().equals(getIntent().getStringExtra("flagGoFrom"))) {
            startActivity(new Intent(this, HomeMapActivity.class));
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_activity_history_detail);
        // With no "mIdRequest" extra the id is 0, and that 0 is what is fetched, shown and
        // cancelled.
        requestId = getIntent().getIntExtra("mIdRequest", 0);
        progress = findViewById(R.id.progress_history_detail);
        errorLayout = findViewById(R.id.error_layout);
        btnCancel = findViewById(R.id.btn_cancel);
        btnReportIssue = findViewById(R.id.btn_report_issue);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancelTripDialog();
            }
        });
        btnReportIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllFeedbackId();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs last so that requestId and every view the callbacks touch have already been set.
        loadTripDetail();
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void loadTripDetail() {
        progress.setVisibility(View.VISIBLE);
        // The id goes to the service as a string, e.g. 42 becomes "42".
        RentService.getInstance().getInfoById(String.valueOf(requestId), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                progress.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        // trip is assigned before fillTripDetails, which reads only this field. On
                        // FAIL or NETWORK_PROBLEM trip keeps its earlier value and the error
                        // layout covers the screen.
                        trip = ((InfoResponse) response).getResult().content;
                        fillTripDetails();
                        errorLayout.setVisibility(View.GONE);
                        break;
                    case FAIL:
                        errorLayout.setVisibility(View.VISIBLE);
                        break;
                    case NETWORK_PROBLEM:
                        errorLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(RentHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    public void fillTripDetails() {
        DecimalFormat money = new DecimalFormat("#,###");
        setText(R.id.txt_request_id_value, String.valueOf(requestId));
        setText(R.id.lb_pick_up, trip.start_address);
        // The last stop is the drop-off: with three destinations the third one's end_address is
        // shown. With a null or empty list the label keeps its layout text.
        if (trip.listDestinationAddress != null && !trip.listDestinationAddress.isEmpty()) {
            setText(R.id.lb_drop_off, trip.listDestinationAddress.get(trip.listDestinationAddress.size() - 1).end_address);
        }
        setText(R.id.txt_product_on_trip, trip.product_name_lo);
        ((ImageView) findViewById(R.id.img_product_on_trip)).setImageResource(ProductImageResolver.getImageResource(this, trip.product_name_en));
        // The rental period.
        setText(R.id.txt_time_of_trip, TimeFormatter.format(trip.startDatetime)
                + (trip.endDatetime == null || trip.endDatetime.isEmpty() ? "" : " - " + TimeFormatter.format(trip.endDatetime)));
        // The measured distance is used when it is above zero, otherwise the estimate. Math.round
        // gives whole kilometres, e.g. 7.6 shows as "8 km".
        setText(R.id.txt_trip_distance_value, Math.round(trip.distance > 0 ? trip.distance : trip.estimateDistanceAllow) + " km");
        // Amounts are shown in thousands, grouped by "#,###": a fare of 25000 shows as "25k VND",
        // and 1250000 as "1,250k VND".
        setText(R.id.txt_trip_fare_value, money.format(trip.normalFare / 1000) + "k VND");
        setText(R.id.txt_trip_promo_value, money.format(trip.promo_cost / 1000) + "k VND");
        setText(R.id.txt_sub_total_value, money.format(trip.subtotal / 1000) + "k VND");
        setText(R.id.txt_cash_value, money.format(trip.total_charged / 1000) + "k VND");
        setText(R.id.tv_note, trip.note);
        // 0 marks "no label", because 0 is never a string resource id.
        int statusText;
        switch (trip.status) {
            case BOOKING:
                statusText = R.string.rent_history_status_booking;
                break;
            case DRIVER_ARRIVING:
            case DRIVER_ARRIVING_ASSIGN_BY_ADMIN:
                statusText = R.string.express_history_status_driver_arriving;
                break;
            case ON_RIDE:
                statusText = R.string.express_history_status_on_ride;
                break;
            case COMPLETED:
                statusText = R.string.history_status_completed;
                break;
            case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                statusText = R.string.history_status_cancel_by_driver;
                break;
            case CANCEL_DRIVER_ARRIVING_BY_RIDER:
                statusText = R.string.history_status_cancel_by_rider;
                break;
            case WAIT_TO_ACCEPT_BY_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                statusText = R.string.history_status_wait_to_accept_by_driver_time_out;
                break;
            default:
                // A status with no label (an admin's cancel, say) shows none, as in the list.
                statusText = 0;
        }
        setText(R.id.tv_status, statusText == 0 ? "" : getString(statusText));
        // Cancel while CancelDialogFragment's rent branch takes it; report once it is over.
        switch (trip.status) {
            case WAIT_TO_ACCEPT_BY_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
            case DRIVER_ARRIVING:
            case DRIVER_ARRIVING_ASSIGN_BY_ADMIN:
            case BOOKING:
                btnCancel.setVisibility(View.VISIBLE);
                btnReportIssue.setVisibility(View.GONE);
                break;
            case COMPLETED:
            case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
            case CANCEL_DRIVER_ARRIVING_BY_RIDER:
            case CANCEL_DRIVER_ARRIVING_BY_ADMIN:
                btnCancel.setVisibility(View.GONE);
                btnReportIssue.setVisibility(View.VISIBLE);
                break;
            // Any other status, ON_RIDE for example, shows neither button.
            default:
                btnCancel.setVisibility(View.GONE);
                btnReportIssue.setVisibility(View.GONE);
        }
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        // Without driver_info the rating bar is hidden, and the driver name and vehicle fields
        // keep their layout text.
        if (trip.driver_info != null) {
            setText(R.id.lb_driver_name, trip.driver_info.first_name);
            ratingBar.setRating((float) trip.driver_info.rate);
            ratingBar.setVisibility(View.VISIBLE);
            // A driver without a vehicle still shows a name and rating; only the vehicle labels
            // are left as they were.
            if (trip.driver_info.vehicle != null) {
                setText(R.id.lb_vehicle_name, trip.driver_info.vehicle.brand + " " + trip.driver_info.vehicle.model_code);
                setText(R.id.lb_no_plate, trip.driver_info.vehicle.no_plate);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    public void confirmCancelTripDialog() {
        AlertDialog.Builder confirm = new AlertDialog.Builder(this);
        confirm.setMessage(getString(R.string.msg_confirmCancelTrip));
        confirm.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The positive button fetches the cancel reasons from the server. Only a success,
                // which opens the reason dialog, or a network problem, which shows a toast,
                // produces a visible result. Any other status leaves the screen unchanged.
                new CancelTripApi().execute(new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int errorCode) {
                        if (status == ResponseStatus.SUCCESS) {
                            showCancelDialog(((CancelTripResponse) response).getResult().content);
                        } else if (status == ResponseStatus.NETWORK_PROBLEM) {
                            Toast.makeText(RentHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        confirm.setNegativeButton(getString(R.string.btn_cancel), null);
        confirm.show();
    }

    public void showCancelDialog(List<CancelReason> reasons) {
        // The dialog receives only the reasons. The service type and the request id reach it
        // through AppState, so both are set before it opens.
        AppState.serviceType = ServiceType.RENT;
        AppState.rentRequest.request_id = requestId;
        CancelDialogFragment dialogFragment = CancelDialogFragment.newInstance(reasons);
        dialogFragment.show(getFragmentManager(), "dialog");
        // The callback is set after show. Until it is set, the dialog has no activity to report
        // onCancelled or onCancelSuccess to.
        dialogFragment.setCallback(this);
    }

    /** The request could no longer be cancelled. */
    @Override
    public void onCancelled() {
        Toast.makeText(getApplicationContext(), getString(R.string.deny_cancel_trip), Toast.LENGTH_LONG).show();
        // Reloading brings the status, and with it the buttons, back in line with the server.
        loadTripDetail();
    }

    /** Cancelled on the server: the driver app is told through the request node. */
    @Override
    public void onCancelSuccess() {
        // The node path comes from AppState.serviceContent, and the child is the request id as a
        // string.
        DatabaseReference request = FirebaseDatabaseProvider.getInstance(this).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestRentNode).child(String.valueOf(requestId));
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        updates.put("m_driver_id", -1);
        // updateChildren writes both fields in one update and leaves the node's other children as
        // they are. The detail is then reloaded from the server rather than from this write.
        request.updateChildren(updates);
        loadTripDetail();
    }

    public void getAllFeedbackId() {
        // The issue list is fetched first, because ReportIssueDialogFragment is built from it. The
        // dialog later calls onReportIssue on this activity.
        new FeedbackApi().getAllFeedback(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                if (status == ResponseStatus.SUCCESS) {
                    List<IssueItem> issues = ((FeedbackResponse) response).getResult().content;
                    ReportIssueDialogFragment dialogFragment = ReportIssueDialogFragment.newInstance(issues);
                    dialogFragment.show(getFragmentManager(), "dialog");
                    dialogFragment.setCallback(RentHistoryDetailActivity.this);
                } else if (status == ResponseStatus.NETWORK_PROBLEM) {
                    Toast.makeText(RentHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onReportIssue(int code, String content) {
        // Sends the picked issue code and its text for this request, together with the signed-in
        // rider's id, so AppState.currentUser must be set. Only success and network problems get a
        // toast.
        new FeedbackApi().sendFeedback(requestId, code, content, content, AppState.currentUser.id, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                if (status == ResponseStatus.SUCCESS) {
                    Toast.makeText(RentHistoryDetailActivity.this, R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                } else if (status == ResponseStatus.NETWORK_PROBLEM) {
                    Toast.makeText(RentHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
