/*
 * Displays one food order from the rider's history and lets the rider cancel it or report an
 * issue, depending on its status. onCreate reads the request id and calls loadTripDetail, which
 * fetches the order from FoodApi, stores it in historyDetail and then fills the screen through
 * populateViews and showDriverInfo. Cancelling passes through a confirmation dialog,
 * CancelTripApi, CancelDialogFragment and the onCancelSuccess or onCancelled callbacks; both
 * callbacks reload the order. Reporting fetches the issue list through FeedbackApi, shows
 * ReportIssueDialogFragment and sends the choice back through onReportIssue. requestId and
 * historyDetail are the state shared by all of these paths.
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
import android.view.ViewGroup;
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
import com.google.firebase.database.DatabaseReference;
import com.cyvitia.gx.rider.history.ReportIssueDialogFragment;
import com.cyvitia.gx.rider.products.food.fragment.FoodWaitToAcceptFragment;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.CancelDialogFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import unnamed.AppState;
import unnamed.CancelCallback;
import unnamed.CancelReason;
import unnamed.CancelTripApi;
import unnamed.CancelTripResponse;
import unnamed.DateUtils;
import unnamed.FeedbackApi;
import unnamed.FeedbackResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.FoodApi;
import unnamed.FoodRequestInfoResponse;
import unnamed.OrderDetails;
import unnamed.IssueItem;
import unnamed.ProductImageResolver;
import unnamed.ReportIssueListener;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceType;
import unnamed.TimeFormatter;

/**
 * Shows the details of a food order from the history.
 */

public class FoodHistoryDetailActivity extends BaseActivity implements CancelCallback, ReportIssueListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lb_pick_up)
    TextView mTextViewPickup;

    @BindView(R.id.lb_drop_off)
    TextView mTextViewDropOff;

    @BindView(R.id.lb_driver_name)
    TextView mTextViewDriverName;

    @BindView(R.id.lb_vehicle_name)
    TextView mTxtVehicleName;

    @BindView(R.id.txt_product_on_trip)
    TextView mTxtProduct;

    @BindView(R.id.txt_time_of_trip)
    TextView mTxtTime;

    @BindView(R.id.txt_total_charged_value)
    TextView mTxtTotalCharged;

    @BindView(R.id.txt_item_price_value)
    TextView mTxtItemPrice;

    @BindView(R.id.txt_trip_fare_value)
    TextView mTxtFare;

    @BindView(R.id.txt_trip_promo_value)
    TextView mTxtPromo;

    @BindView(R.id.txt_trip_distance_value)
    TextView mTxtDistance;

    @BindView(R.id.txt_cash_value)
    TextView mTxtCashPay;

    @BindView(R.id.layout_driver_info)
    LinearLayout mlayoutDriverInfo;

    @BindView(R.id.img_product_on_trip)
    ImageView mImgProduct;

    @BindView(R.id.ln_vehicle_info)
    LinearLayout lnVehicleInfo;

    @BindView(R.id.lb_no_plate)
    TextView mTxtVehicleNoPlate;

    @BindView(R.id.txt_sub_total_value)
    TextView tvSubTotal;

    @BindView(R.id.tv_sender)
    TextView tvSender;

    @BindView(R.id.tv_receiver)
    TextView tvReceiver;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.btn_report_issue)
    Button btnReportIssue;

    @BindView(R.id.error_layout)
    RelativeLayout mNullData;

    @BindView(R.id.progress_history_detail)
    ContentLoadingProgressBar mProgressHistoryDetail;

    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.txt_request_id_value)
    TextView tvRequestId;

    @BindView(R.id.ln_items)
    LinearLayout lnItems;

    /**
     * Builder for the confirmation dialog. While it is non-null, taps on the cancel button are
     * ignored. It returns to null when the cancel API responds, when the negative button is
     * pressed or when the dialog is dismissed.
     */
    private AlertDialog.Builder cancelDialog;
    /**
     * Id of the order shown on this screen. It is read from the "mIdRequest" extra and is 0 when
     * that extra is absent. The same id is sent to FoodApi, FeedbackApi, AppState and the Firebase
     * child key.
     */
    private int requestId;
    /**
     * Null until the first successful load. Each later reload replaces it before populateViews
     * reads it.
     */
    private OrderDetails historyDetail;
    /**
     * Created lazily on the first report action and reused by both getAllFeedbackId and
     * onReportIssue.
     */
    private FeedbackApi feedbackApi;
    private List<IssueItem> feedbackList;

    private Boolean isReportAllowed = false;


    @Override
    public void onBackPressed() {
        // If this screen was opened with "flagGoFrom" equal to FoodWaitToAcceptFragment's simple
        // name, back starts HomeMapActivity and finishAffinity closes this activity and the
        // activities beneath it in the task. Any other value, or no extra, only finishes this
        // screen.
        if(getIntent().getStringExtra("flagGoFrom") != null && getIntent().getStringExtra("flagGoFrom").equals(FoodWaitToAcceptFragment.class.getSimpleName())){
            Intent goHome = new Intent(this, HomeMapActivity.class);
            startActivity(goHome);
            finishAffinity();
        }else
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_activity_food_history_detail);
        // A bind failure is only printed, so the @BindView fields may stay null. The calls below
        // would then fail when they touch them.
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        requestId = getIntent().getIntExtra("mIdRequest", 0);
        // The toolbar and the progress bar must already be bound here, because setupToolbar and
        // loadTripDetail use them right away.
        setupToolbar();
        loadTripDetail();
    }

    /**
     * Writes the loaded order into the views. It must run only after historyDetail is set. Money
     * values are divided by 1000 and shown with a "k VND" suffix.
     */
    private void populateViews() {
        DecimalFormat format = new DecimalFormat("#,###");
        DecimalFormat formatDistance = new DecimalFormat("###.#");
        tvRequestId.setText(String.valueOf(requestId));
        mTextViewPickup.setText(historyDetail.placeInfo.address);
        mTxtProduct.setText(historyDetail.productNameEn);
        mTextViewDropOff.setText(historyDetail.endAddress);
        // The total is fare plus item price, e.g. 25000 + 60000 = 85000, giving "85k VND".
        // DecimalFormat rounds half-even by default, so 12500 shows as "12k".
        String totalCharged = format.format((historyDetail.estimateFare + historyDetail.itemPrice) / 1000f) + "k VND";
        String fare = format.format(historyDetail.estimateFare / 1000f) + "k VND";
        String itemPrice = format.format(historyDetail.itemPrice / 1000f) + "k VND";
        // The cash line comes from the order's totalCharged field, not from the sum shown as the
        // total above.
        String cashPay = format.format(historyDetail.totalCharged / 1000f) + "k VND";

        mTxtTotalCharged.setText(totalCharged);
        mTxtFare.setText(fare);
        mTxtItemPrice.setText(itemPrice);
        mTxtCashPay.setText(cashPay);

        String promo = format.format(historyDetail.promoCost / 1000f) + "k VND";
        mTxtPromo.setText(promo);
        // The measured distance is used when it is positive, otherwise the estimate. "###.#" keeps
        // one decimal, e.g. 3.46 shows as "3.5 km".
        String distanceTxt = formatDistance.format(historyDetail.distance > 0 ? historyDetail.distance : historyDetail.estimateDistance) + " km";
        mTxtDistance.setText(distanceTxt);
        mImgProduct.setBackgroundResource(ProductImageResolver.getImageResource(this, historyDetail.productNameEn));
        mTxtTime.setText(TimeFormatter.format(historyDetail.requestTime));

        // The status decides the label and which of the report and cancel buttons is visible. A
        // status with no case here keeps the label and the visibilities from the layout or from a
        // previous load.
        switch (historyDetail.status) {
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
            case DRIVER_ARRIVING_TO_STORE:
                tvStatus.setText(getString(R.string.food_history_status_driver_arriving_store));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
            case DRIVER_ARRIVING_FROM_STORE_TO_RIDER:
                tvStatus.setText(getString(R.string.food_history_status_driver_arriving));
                btnReportIssue.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                break;

            case WAIT_TO_ACCEPT_BY_DRIVER:
            case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                tvStatus.setText(getString(R.string.history_status_wait_to_accept_by_driver_time_out));
                btnReportIssue.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }


        // Now-orders test requestTime and later-orders test pickUpTime. Hiding the report button
        // also needs isReportAllowed to be true.
        switch (historyDetail.requestType) {
            case PICK_UP_NOW_BY_RIDER:
                mTxtTime.setText(TimeFormatter.format(historyDetail.requestTime));
                if (!DateUtils.isRecent(historyDetail.requestTime)) {
                    if(isReportAllowed)
                        btnReportIssue.setVisibility(View.GONE);
                }

                break;
            case PICK_UP_LATER_BY_RIDER:
            case PICK_UP_LATER_BY_DRIVER:
                mTxtTime.setText(TimeFormatter.format(historyDetail.requestTime));
                if (!DateUtils.isRecent(historyDetail.pickUpTime)) {
                    if(isReportAllowed)
                        btnReportIssue.setVisibility(View.GONE);
                }
                break;
        }

        // The rows are cleared first, so a reload after a cancel does not show the items twice.
        lnItems.removeAllViews();
        for (int i = 0; i < historyDetail.itemsInfo.size(); i++) {
            addItemRow(historyDetail.itemsInfo.get(i));
        }

        // The subtotal uses Math.round instead of the DecimalFormat above, so 12500 shows as "13k
        // VND" here, not "12k".
        tvSubTotal.setText(Math.round(historyDetail.subtotal / 1000f) + "k VND");
        tvSender.setText(historyDetail.placeInfo.nameEn);
        tvReceiver.setText(historyDetail.orderInfo.firstName);

        // The note is written only when it is non-empty, so an empty note leaves whatever text the
        // view already had.
        if(historyDetail.note != null && !historyDetail.note.equals("")){
            tvNote.setText("(" + historyDetail.note + ")");
        }
    }

    /**
     * Fills the driver name, rating and vehicle when the order has a driver. Without one, only the
     * rating bar is hidden, and the name and vehicle views keep their current contents.
     */
    private void showDriverInfo() {
        if (historyDetail.driverInfo != null) {
            mTextViewDriverName.setText(historyDetail.driverInfo.first_name);
            ratingBar.setRating((float) historyDetail.driverInfo.rate);
            ratingBar.setVisibility(View.VISIBLE);
            if (historyDetail.driverInfo.vehicle != null) {
                // The vehicle line is shown as brand and model code joined by a single space.
                mTxtVehicleName.setText(historyDetail.driverInfo.vehicle.brand + " " + historyDetail.driverInfo.vehicle.model_code);
                mTxtVehicleNoPlate.setText(historyDetail.driverInfo.vehicle.no_plate);
                lnVehicleInfo.setVisibility(View.VISIBLE);
            } else {
                lnVehicleInfo.setVisibility(View.GONE);
            }
        } else {
            ratingBar.setVisibility(View.GONE);
        }

    }

    /**
     * Asks for confirmation before cancelling. The null check keeps a second tap from opening
     * another dialog while one is showing or a cancel request is still pending.
     */
    @OnClick(R.id.btn_cancel)
    public void confirmCancelTripDialog() {
        if (cancelDialog == null) {
            cancelDialog = new AlertDialog.Builder(this);
            cancelDialog.setMessage(getString(R.string.msg_confirmCancelTrip));
            cancelDialog.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CancelTripApi cancelTripApi = new CancelTripApi();
                    cancelTripApi.execute(new ResponseCallback() {
                        @Override
                        public void onResponse(ResponseStatus status, Object response, int errorCode) {
                            // The builder is cleared for every response status, so the button
                            // works again even after a FAIL, which has no other handling.
                            cancelDialog = null;
                            switch (status) {
                                case SUCCESS:
                                    CancelTripResponse res = (CancelTripResponse) response;
                                    // On success, the cancel reasons returned by the API are
                                    // offered in CancelDialogFragment.
                                    showCancelDialog(res.getResult().content);
                                    break;
                                case NETWORK_PROBLEM:
                                    Toast.makeText(FoodHistoryDetailActivity.this, getString(R.string.toast_msg_network_error),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                }
            });
            cancelDialog.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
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

    /**
     * Shows the progress bar while the issue list loads and hides it for every response status. A
     * successful result is kept in feedbackList and shown in the report dialog.
     */
    @OnClick(R.id.btn_report_issue)
    public void getAllFeedbackId(){
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        if(feedbackApi == null) feedbackApi = new FeedbackApi();
        feedbackApi.getAllFeedback(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status){
                    case SUCCESS:
                        FeedbackResponse res = (FeedbackResponse) response;
                        feedbackList = res.getResult().content;
                        showReportIssueDialog(feedbackList);
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(FoodHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                    default:break;
                }
            }
        });
    }

    private void showCancelDialog(List<CancelReason> cancelReasons) {
        // Puts the service type and this order's id into the shared AppState before showing the
        // reason dialog. The callback is attached after show(), so this activity receives
        // onCancelSuccess or onCancelled.
        AppState.serviceType = ServiceType.FOOD;
        AppState.foodRequest.request_id = requestId;
        android.app.FragmentManager fm = getFragmentManager();
        CancelDialogFragment cancelDialog = CancelDialogFragment.newInstance(cancelReasons);
        cancelDialog.show(fm, "dialog");
        cancelDialog.setCallback(this);
    }

    /**
     * Runs after the cancel goes through. It writes the cancelled-by-rider status and a driver id
     * of -1 under this order's child of the food request node.
     */
    @Override
    public void onCancelSuccess() {
        // Mark the request as cancelled by the rider in the realtime database
        DatabaseReference ref = FirebaseDatabaseProvider.getInstance(this)
                .getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestFoodNode)
                .child(String.valueOf(requestId));
        HashMap<String, Object> data = new HashMap<>();
        data.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        data.put("m_driver_id", -1);
        // updateChildren writes only these two keys and leaves the node's other children alone.
        // The reload below starts without waiting for this write to finish.
        ref.updateChildren(data);

        loadTripDetail();
    }

    private void showReportIssueDialog(List<IssueItem> issues){
        android.app.FragmentManager fm = getFragmentManager();
        ReportIssueDialogFragment reportIssueDialogFragment = ReportIssueDialogFragment.newInstance(issues);
        reportIssueDialogFragment.show(fm, "dialog");
        reportIssueDialogFragment.setCallback(this);
    }

    @Override
    public void onReportIssue(int errorId, String note) {
        if(feedbackApi == null) feedbackApi = new FeedbackApi();
        feedbackApi.sendFeedback(requestId, errorId, note, note, AppState.currentUser.id, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                switch (status){
                    case SUCCESS:
                        Toast.makeText(FoodHistoryDetailActivity.this, R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                        break;
                    case NETWORK_PROBLEM:
                        Toast.makeText(FoodHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                    default:break;
                }
            }
        });
    }

    /**
     * Called when the cancel does not go through. The rider is told the cancel was denied, and the
     * order is reloaded so the status and buttons match the server.
     */
    @Override
    public void onCancelled() {
        showDenyCancelToast();
        loadTripDetail();
    }

    public void showDenyCancelToast(){
        Toast.makeText(getApplicationContext(), getString(R.string.deny_cancel_trip), Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the order by id and shows the progress bar until the response arrives. On success,
     * it sets historyDetail before calling populateViews and showDriverInfo, which both read it.
     * NETWORK_PROBLEM and FAIL show the error layout instead. It is called from onCreate and from
     * both cancel callbacks.
     */
    private void loadTripDetail() {
        mProgressHistoryDetail.setVisibility(View.VISIBLE);
        FoodApi api = FoodApi.getInstance();
        api.getInfoById(String.valueOf(requestId), new ResponseCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(ResponseStatus status, Object response, int errorCode) {
                mProgressHistoryDetail.setVisibility(View.GONE);
                switch (status) {
                    case SUCCESS:
                        FoodRequestInfoResponse res = (FoodRequestInfoResponse) response;
                        historyDetail = res.getResult().content;
                        populateViews();
                        showDriverInfo();
                        mNullData.setVisibility(View.GONE);
                        break;
                    case NETWORK_PROBLEM:
                        mNullData.setVisibility(View.VISIBLE);
                        Toast.makeText(FoodHistoryDetailActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                        break;
                    case FAIL:
                        mNullData.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void setupToolbar(){
        // The title is cleared before the toolbar becomes the action bar, so no default title is
        // shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow goes through onBackPressed, so it follows the same "flagGoFrom" rule as the
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Adds one row per order item to lnItems. A new LinearLayout is horizontal by default, so the
     * name, the quantity (e.g. 2 gives "x2") and any promo note sit side by side.
     */
    private void addItemRow(OrderDetails.ItemInfo item){
        LinearLayout lnItem = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lnItem.setLayoutParams(layoutParams);
        TextView tvName = new TextView(this);
        tvName.setText(item.nameEn);
        LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpName.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_left_right_large);
        tvName.setLayoutParams(lpName);
        TextView tvQuantity = new TextView(this);
        tvQuantity.setText("x" + item.quantity);
        LinearLayout.LayoutParams lpQuantity = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpQuantity.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_left_right_sobig);
        tvQuantity.setLayoutParams(lpQuantity);
        lnItem.addView(tvName);
        lnItem.addView(tvQuantity);

        // A promo type of "DISCOUNT" shows the discount note. Any other non-empty type shows the
        // bonus note, and a null or empty type adds no note.
        if(item.promoType != null && !item.promoType.equals("")){
            TextView tvNote = new TextView(this);
            String note = item.promoType.equals("DISCOUNT") ? getString(R.string.discount_note) : getString(R.string.bonus_same_note);
            tvNote.setText(note);
            LinearLayout.LayoutParams lpNote = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpNote.leftMargin = getResources().getDimensionPixelSize(R.dimen.margin_left_right_large);
            tvNote.setLayoutParams(lpNote);
            lnItem.addView(tvNote);
        }

        lnItems.addView(lnItem);
    }
}
