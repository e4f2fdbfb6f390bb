/*
 * Shows the bill for a chosen ticket before booking. The customer's name, phone and email come
 * from the launching intent, while the times, provinces, seat count and price come from
 * AppState.selectedTicket. Two rows open other screens for a result: the payment method (request
 * 110) updates the label and icon, and the promotion (request 41) copies the selected company's
 * discount and code into AppState.ticketRequest. Booking opens the cash screen without passing any
 * extras.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import unnamed.TimeFormatter;

public class TicketPayActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.tv_pick_up_time)
    public TextView tvPickUpTime;
    @BindView(R.id.tv_drop_off_time)
    public TextView tvDropOffTime;
    @BindView(R.id.tv_pick_up_address)
    public TextView tvPickUpAddress;
    @BindView(R.id.tv_drop_off_address)
    public TextView tvDropOffAddress;
    @BindView(R.id.tv_seat)
    public TextView tvSeat;
    @BindView(R.id.tv_price)
    public TextView tvPrice;

    @BindView(R.id.ln_payment_method)
    public LinearLayout lnPaymentMethod;
    @BindView(R.id.ln_promotion)
    public LinearLayout lnPromotion;

    @BindView(R.id.tv_payment)
    public TextView tvPayment;
    @BindView(R.id.cash)
    public LinearLayout cash;
    @BindView(R.id.img_payment)
    public ImageView imgPayment;

    /**
     * The payment choice as an int: 0 is cash, 1 the main account and 2 the promo account. It is
     * sent to PaymentActivity as the current choice and is replaced by that screen's result.
     */
    public int paymentMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_pay);
        ButterKnife.bind(this);
        setupToolbar();
        setupClickListeners();
        // Runs after binding and reads AppState.selectedTicket, which must already be set when
        // this screen opens.
        populateSummary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // A value other than 0, 1 or 2 leaves the label and icon as they were,
                    // although paymentMethod still takes that value.
                    paymentMethod = data.getIntExtra("paymentMethod", 0);
                    switch (paymentMethod) {
                        case 0:
                            tvPayment.setText(getString(R.string.payment_method_cash));
                            imgPayment.setImageResource(R.mipmap.ic_cash_2);
                            break;
                        case 1:
                            tvPayment.setText(getString(R.string.payment_method_main_account));
                            imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                            break;
                        case 2:
                            tvPayment.setText(getString(R.string.payment_method_promo_account));
                            imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                            break;
                    }
                    break;
                case 41:
                    // Only a non-null company updates the promotion. Otherwise the earlier promo
                    // values stay.
                    if (AppState.ticketCompany != null) {
                        AppState.ticketRequest.promo_cost = AppState.ticketCompany.discount_money;
                        AppState.ticketRequest.promo_code = AppState.ticketCompany.code;
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_book)
    public void book() {
        startActivity(new Intent(this, TicketCashActivity.class));
    }

    /**
     * Expects whitespace between the date and the time, and at least an hour and a minute, e.g. a
     * value ending in " 08:30:00" gives "08:30". Input with fewer parts throws
     * ArrayIndexOutOfBoundsException.
     */
    public final String extractTime(String startDateTime) {
        String partTime = startDateTime.split("\\s")[1];
        String[] partitionTime = partTime.split("\\:");
        String timeTrip = partitionTime[0] + ":" + partitionTime[1];
        return timeTrip;
    }

    /**
     * Adds whole minutes to an "HH:mm" string. When the minutes reach 60, the hours carry over and
     * an hour below 10 is padded, e.g. 08:30 plus 45 makes 75 minutes, so 09:15. Otherwise the
     * original hour text is kept, e.g. 08:10 plus 20 gives 08:30. Non-numeric parts throw
     * NumberFormatException.
     */
    public final String addMinutesToTime(String startTime, String separateMinutes) {
        String[] partitionTime = startTime.split("\\:");
        int newMinute;
        if ((Integer.parseInt(separateMinutes) + Integer.parseInt(partitionTime[1])) / 60 > 0) {
            int addHour = (Integer.parseInt(separateMinutes) + Integer.parseInt(partitionTime[1])) / 60;
            int newMinutes = (Integer.parseInt(separateMinutes) + Integer.parseInt(partitionTime[1])) % 60;
            int newHour = addHour + Integer.parseInt(partitionTime[0]);
            if (newHour < 10) {
                return "0" + newHour + ":" + newMinutes;
            } else {
                return newHour + ":" + newMinutes;
            }
        } else {
            newMinute = Integer.parseInt(partitionTime[1]) + Integer.parseInt(separateMinutes);
            return partitionTime[0] + ":" + newMinute;
        }
    }

    public final void populateSummary() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String phone = intent.getStringExtra("phone");
        String email = intent.getStringExtra("email");
        tvName.setText(name);
        tvPhone.setText(phone);
        tvEmail.setText(email);
        // Both times come from the ticket's start time. The drop-off time adds the ticket's
        // estimated time to it as minutes.
        tvPickUpTime.setText(extractTime(TimeFormatter.format(AppState.selectedTicket.getStartDatetime())));
        tvDropOffTime.setText(addMinutesToTime(extractTime(TimeFormatter.format(AppState.selectedTicket.getStartDatetime())), AppState.selectedTicket.getEstimateTime()));
        tvPickUpAddress.setText(AppState.selectedTicket.getStartProvinceNameLo());
        tvDropOffAddress.setText(AppState.selectedTicket.getEndProvinceNameLo());
        // The total number of tickets fills the placeholder in the rest string.
        tvSeat.setText(getString(R.string.rest, AppState.selectedTicket.getTotalTickets()));
        // The fare text is parsed as a double and shown in thousands, e.g. "149600" becomes 149.6,
        // which rounds to 150k VND. A non-numeric fare throws NumberFormatException.
        tvPrice.setText(Math.round(Double.parseDouble(AppState.selectedTicket.getEstimateFare()) / 1000) + "k VND");
    }

    public final void setupClickListeners() {
        lnPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TicketPayActivity.this, PaymentActivity.class);
                // Passes the current choice to the payment screen. Its result returns under
                // request code 110.
                intent.putExtra("paymentMethod", paymentMethod);
                startActivityForResult(intent, 110);
            }
        });
        lnPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in AppState before the promotion screen opens. That screen's result
                // returns under request code 41.
                AppState.transportTypeFilter = "TICKET";
                Intent intent = new Intent(TicketPayActivity.this, PromotionActivity.class);
                startActivityForResult(intent, 41);
            }
        });
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bill);
        toolbar.setNavigationOnClickListener(new Toolbar.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
