/*
 * Shows one ticket request, looked up by the id passed in the intent, and lets the rider cancel it
 * or report an issue. onCreate binds the views, sets up the toolbar and calls fetchTripDetail,
 * whose success reply stores tripDetail and runs bindTripInfo and bindDriverInfo to fill the
 * screen and pick which buttons show. Cancel goes from a confirm dialog to a server call for
 * cancel reasons, then CancelDialogFragment, whose onCancelSuccess or onCancelled callback fetches
 * the trip again so the screen shows the new status. Report loads the issue list, opens
 * ReportIssueDialogFragment and sends the chosen issue in onReportIssue. requestId, tripDetail,
 * confirmDialog, ticketService and the global AppState are shared across these steps.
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
import com.google.firebase.database.DatabaseReference;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketWaitToAcceptFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppState;
import unnamed.CancelCallback;
import unnamed.CancelTripApi;
import unnamed.CancelTripResponse;
import unnamed.CancelReason;
import unnamed.DateUtils;
import unnamed.FeedbackApi;
import unnamed.FeedbackResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.IssueItem;
import unnamed.ProductImageResolver;
import unnamed.RequestStatus;
import unnamed.RideBooking;
import unnamed.ReportIssueListener;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceType;
import unnamed.TicketApi;
import unnamed.TicketInfoResponse;
import unnamed.TimeFormatter;

public class TicketHistoryDetailActivity extends BaseActivity
        implements CancelCallback, ReportIssueListener {

    /**
     * Issue list from the last successful getAllFeedbackId reply, also passed to the report
     * dialog.
     */
    public List<IssueItem> reportItems;
    public Toolbar toolbar;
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
    public LinearLayout mlayoutDriverInfo;
    public ImageView mImgProduct;
    public LinearLayout lnVehicleInfo;
    public TextView mTxtVehicleNoPlate;
    public TextView tvNote;

    public TextView tvSubTotal;

    /**
     * Null until the first SUCCESS reply in fetchTripDetail, and the bind methods dereference it
     * unchecked, so they run only from that reply.
     */
    public RideBooking tripDetail;
    /**
     * Read once in onCreate and 0 when the extra is missing; it keys the fetch, the feedback call,
     * the Firebase child and AppState.ticketRequest.
     */
    public int requestId;

    public Button btnCancel;
    public Button btnReportIssue;

    public AlertDialog.Builder confirmDialog;
    public TextView tvSeatPosition;
    /**
     * Created lazily by whichever of getAllFeedbackId or onReportIssue runs first, then reused by
     * both.
     */
    public FeedbackApi ticketService;

    public RelativeLayout mNullData;

    public ContentLoadingProgressBar mProgressHistoryDetail;
    public RatingBar ratingBar;
    /**
     * While false, the expiry checks in bindTripInfo never hide the report button.
     */
    public Boolean hideReportOnExpiry = false;

    public TextView tvStatus;
    public TextView tvRequestId;

    @Override
    public void onBackPressed() {
        // The null check comes first because the extra may be absent. Coming from the waiting
        // fragment, the rider goes to HomeMapActivity and finishAffinity clears the rest of the
        // task; otherwise only this screen closes.
        if (getIntent().getStringExtra("flagGoFrom") != null
                && getIntent().getStringExtra("flagGoFrom").equals(TicketWaitToAcceptFragment.class.getSimpleName())) {
            startActivity(new Intent(this, HomeMapActivity.class));
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_ticket_history_detail);

        // An exception from binding is only printed and setup carries on, so view fields can stay
        // null.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestId = getIntent().getIntExtra("mIdRequest", 0);

        // Must follow binding, since it uses the bound toolbar field.
        setupToolbar();

        fetchTripDetail();
    }

    /**
     * Amounts are shown in thousands: 125000 becomes 125 and "125k VND", and 1234567 becomes
     * 1234.567, which "#,###" rounds and groups as "1,235k VND".
     */
    public final void bindTripInfo() {
        DecimalFormat formatMoney = new DecimalFormat("#,###");
        // Keeps at most one decimal, so 12.34 shows as "12.3 km" and 5.0 as "5 km".
        DecimalFormat formatDistance = new DecimalFormat("###.#");

        tvRequestId.setText(String.valueOf(requestId));
        mTextViewPickup.setText(tripDetail.getRoute().getStartAddress());
        mTxtProduct.setText(tripDetail.getProductNameLo());
        mTextViewDropOff.setText(tripDetail.getRoute().getEndAddress());
        float fTotalCharged = tripDetail.getTotalCharged();
        String totalCharged = formatMoney.format(fTotalCharged / 1000) + "k VND";
        float fTotalBeforeDiscount = tripDetail.getNormalFare();
        String totalCashBeforeDiscount = formatMoney.format(fTotalBeforeDiscount / 1000) + "k VND";
        mTxtFare.setText(totalCashBeforeDiscount);
        mTxtCashPay.setText(totalCharged);
        float fTotalDiscount = tripDetail.getPromoCost();
        String totalCashDiscount = formatMoney.format(fTotalDiscount / 1000) + "k VND";
        mTxtPromo.setText(totalCashDiscount);
        // A distance of zero or below counts as not yet recorded, so the estimate is shown
        // instead.
        double trueDistance = tripDetail.getDistance() > 0 ? tripDetail.getDistance() : tripDetail.getEstimateDistance();
        mTxtDistance.setText(formatDistance.format(trueDistance) + " km");
        mImgProduct.setBackgroundResource(ProductImageResolver.getImageResource(this, tripDetail.getProductNameEn()));
        mTxtTime.setText(TimeFormatter.format(tripDetail.getRequestTime()));


        // The status picks the status text and whether the report and cancel buttons show. Any
        // status not listed leaves both text and buttons as the layout or an earlier bind set
        // them.
        switch (tripDetail.getStatus()) {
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
            case COMPLETED:
            case COMPLETED_SUBMIT_BY_RIDER:
                tvStatus.setText(getString(R.string.history_status_completed));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                break;
            // A driver timeout and a still-pending request show the same timeout text, and both
            // let the rider cancel or report.
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
            case WAIT_TO_ACCEPT_BY_DRIVER:
                tvStatus.setText(getString(R.string.history_status_wait_to_accept_by_driver_time_out));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case BOOKING:
                tvStatus.setText(getString(R.string.ticket_history_status_booking));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case DRIVER_ARRIVING:
                tvStatus.setText(getString(R.string.ticket_history_status_driver_arriving));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case ON_RIDE:
                tvStatus.setText(getString(R.string.ticket_history_status_on_ride));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                break;
        }

        // Scheduled pickups test the start time for recency, immediate pickups test the request
        // time; either test hides the report button only when hideReportOnExpiry is true.
        switch (tripDetail.getRequestType()) {
            case PICK_UP_LATER_BY_DRIVER:
            case PICK_UP_LATER_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(tripDetail.getRequestTime()));
                if (!DateUtils.isRecent(tripDetail.getStartDatetime()) && hideReportOnExpiry)
                    btnReportIssue.setVisibility(View.GONE);
                break;

            case PICK_UP_NOW_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(tripDetail.getRequestTime()));
                if (!DateUtils.isRecent(tripDetail.getRequestTime()) && hideReportOnExpiry)
                    btnReportIssue.setVisibility(View.GONE);
                break;
        }

        // Rounds to whole thousands with no grouping: 15500 gives 15.5, Math.round gives 16, shown
        // as "16k VND".
        tvSubTotal.setText(Math.round(tripDetail.getSubtotal() / 1000f) + "k VND");
        // The first ticket alone gives the seat, as floor order then display order; a shared trip
        // has none.
        if (tripDetail.getTickets().length > 0) {
            tvSeatPosition.setText(tripDetail.getTickets()[0].getFloorOrder() + " - " + tripDetail.getTickets()[0].getDisplayOrder());
        }
        tvNote.setText(tripDetail.getNote());
    }

    /**
     * With no driver info only the rating bar is hidden; name and vehicle views keep their earlier
     * text. The vehicle line is brand then model code, and the vehicle block hides when no vehicle
     * is attached.
     */
    public final void bindDriverInfo() {
        if (tripDetail.getDriverInfo() != null) {
            mTextViewDriverName.setText(tripDetail.getDriverInfo().getFirstName());
            ratingBar.setRating((float) tripDetail.getDriverInfo().getRate());
            if (tripDetail.getDriverInfo().getVehicle() != null) {
                mTxtVehicleName.setText(tripDetail.getDriverInfo().getVehicle().brand + " " + tripDetail.getDriverInfo().getVehicle().model_code);
                mTxtVehicleNoPlate.setText(tripDetail.getDriverInfo().getVehicle().no_plate);
                lnVehicleInfo.setVisibility(View.VISIBLE);
            } else {
                lnVehicleInfo.setVisibility(View.GONE);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void fetchTripDetail() {
        // Shown before the call and hidden first thing in the reply, whatever the status.
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        TicketApi api = new TicketApi();
        api.getInfoById(String.valueOf(requestId), new ResponseCallback() {

            @Override
            public void onResponse(ResponseStatus status, Object responseObject, int errorCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                // SUCCESS replaces tripDetail and redraws everything, so a refetch after
                // cancelling repaints buttons for the new status. FAIL and NETWORK_PROBLEM show
                // the error layout; other statuses change nothing further.
                switch (status) {
                    case SUCCESS:
                        TicketInfoResponse response = (TicketInfoResponse) responseObject;
                        tripDetail = response.getResult().getContent();
                        bindTripInfo();
                        bindDriverInfo();
                        mNullData.setVisibility(View.GONE);
                        return;
                    case FAIL:
                        mNullData.setVisibility(View.VISIBLE);
                        return;
                    case NETWORK_PROBLEM:
                        mNullData.setVisibility(View.VISIBLE);
                        Toast.makeText(TicketHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    public final void setupToolbar() {
        // An empty title leaves the toolbar without text; the up arrow calls onBackPressed, so it
        // follows the same flagGoFrom rule as the back key.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The builder is kept non-null while the dialog is open, so a second tap on Cancel does
     * nothing. It is cleared on a negative tap, when the dialog is cancelled or when the reasons
     * reply arrives.
     */
    public void confirmCancelTripDialog() {
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(TicketHistoryDetailActivity.this);
            confirmDialog.setMessage(getString(R.string.msg_confirmCancelTrip));
            confirmDialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    // The call takes no request id; its reply supplies the reasons passed on to
                    // showCancelDialog.
                    CancelTripApi api = new CancelTripApi();
                    api.execute(new ResponseCallback() {
                        @Override
                        public void onResponse(ResponseStatus status, Object receiveData, int flag) {
                            confirmDialog = null;
                            // Any status besides SUCCESS and NETWORK_PROBLEM only clears the
                            // guard, with no message to the rider.
                            switch (status) {
                                case SUCCESS:
                                    CancelTripResponse cancelResponse = (CancelTripResponse) receiveData;
                                    showCancelDialog(cancelResponse.getResult().content);
                                    break;
                                case NETWORK_PROBLEM:
                                    Toast.makeText(TicketHistoryDetailActivity.this,
                                            getString(R.string.toast_msg_network_error), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                }
            });

            confirmDialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    confirmDialog = null;
                }
            });

            confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    confirmDialog = null;
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Run by the report button; shows progress while the issue list loads and opens the report
     * dialog only on SUCCESS.
     */
    public void getAllFeedbackId() {
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        if (ticketService == null)
            ticketService = new FeedbackApi();

        ticketService.getAllFeedback(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object receiveData, int flag) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        FeedbackResponse response = (FeedbackResponse) receiveData;
                        reportItems = response.getResult().content;
                        showReportIssueDialog(reportItems);
                        return;
                    case NETWORK_PROBLEM:
                        Toast.makeText(TicketHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    //region Report issue
    public final void showReportIssueDialog(List<IssueItem> issueItems) {
        // The callback is set right after show, and the chosen issue comes back through
        // onReportIssue.
        ReportIssueDialogFragment dialogFragment = ReportIssueDialogFragment.newInstance(issueItems);
        dialogFragment.show(getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    @Override
    public void onReportIssue(int id, String range) {
        if (ticketService == null)
            ticketService = new FeedbackApi();

        int idFeedback = id;
        int idRequest = this.requestId;
        String rate = range;
        String des = range;
        int idUser = AppState.currentUser.id;

        ticketService.sendFeedback(idRequest, idFeedback, rate, des, idUser, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object receiveData, int flag) {
                switch (status) {
                    case SUCCESS:
                        Toast.makeText(TicketHistoryDetailActivity.this, R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                        return;
                    case NETWORK_PROBLEM:
                        Toast.makeText(TicketHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        return;
                }
            }
        });
    }
    //endregion

    //region Cancel trip
    public final void showCancelDialog(List<CancelReason> cancelReasons) {
        // The shared AppState is pointed at this ticket request before the cancel dialog opens.
        AppState.serviceType = ServiceType.TICKET;
        AppState.ticketRequest.request_id = requestId;
        CancelDialogFragment dialogFragment = CancelDialogFragment.newInstance(cancelReasons);

        dialogFragment.show(getFragmentManager(), "dialog");
        dialogFragment.setCallback(this);
    }

    @Override
    public void onCancelSuccess() {
        // Mark the ticket request as cancelled by the rider and detach the driver
        DatabaseReference mFirebase = FirebaseDatabaseProvider.
                getInstance(this)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestTicketNode)
                .child(String.valueOf(this.requestId));

        // updateChildren writes only these two keys and leaves other children of the node as they
        // are; the refetch below does not wait for this write.
        Map<String, Object> update = new HashMap<>();
        update.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        update.put("m_driver_id", -1);
        mFirebase.updateChildren(update);

        fetchTripDetail();
    }

    @Override
    public void onCancelled() {
        showDenyCancelToast();
        fetchTripDetail();
    }

    public void showDenyCancelToast() {
        Toast.makeText(getApplicationContext(), getString(R.string.deny_cancel_trip), Toast.LENGTH_LONG).show();
    }
//endregion
}
