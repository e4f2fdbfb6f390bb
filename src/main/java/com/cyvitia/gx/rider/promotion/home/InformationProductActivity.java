/*
 * Shows the details of one promotion, passed in as intent extras, and lets a user with an access
 * token accept it. onCreate reads the extras, finds the views, then fills them through
 * setupToolbar and displayDetails. The accept button takes one of two paths chosen by isPartner: a
 * partner promotion is exchanged by id through PromotionService, while a company promotion is
 * checked with checkLimited and, on success, stored in the AppState slot for its transport type.
 * Both server calls answer through a ResponseCallback that toasts the outcome and closes the
 * screen on success.
 */
package com.cyvitia.gx.rider.promotion.home;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import unnamed.Company;
import unnamed.PromotionService;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

public class InformationProductActivity extends BaseActivity {

    public Toolbar toolbar;
    public Button acceptButton;
    public TextView discountMoneyView;
    public TextView pointNeedView;
    public TextView dateView;
    public TextView limitView;
    public TextView provinceView;
    public TextView currencyView;

    /**
     * Raw extras kept as text; displayDetails parses and formats them.
     */
    public String discountMoney, toDateTime, limitText, usedText, pointExchange;
    public Company company;
    public boolean isPartner = false;
    public String promotionId = "";
    /**
     * These stay 0 when the limit or used extra cannot be parsed as a number.
     */
    public int usedCount = 0, limitCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_product);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // get data from intent
        Bundle bundle = getIntent().getExtras();
        // Keys must match exactly, including the lowercase todatetime.
        discountMoney = bundle.getString("discountMoney");
        toDateTime = bundle.getString("todatetime");
        limitText = bundle.getString("limit");
        usedText = bundle.getString("used");
        pointExchange = bundle.getString("pointExchange");
        isPartner = bundle.getBoolean("isPartner");

        // If limitText parses and usedText does not, limitCount keeps its value and usedCount
        // stays 0; for example, limit "5" with used "x" shows 5 remaining. If limitText fails,
        // usedText is never parsed and both stay 0.
        try {
            limitCount = Integer.parseInt(limitText);
            usedCount = Integer.parseInt(usedText);
        } catch (Exception e) {

        }

        // get view from activity
        toolbar = findViewById(R.id.toolbar);
        acceptButton = findViewById(R.id.btn_accept_discount);
        discountMoneyView = findViewById(R.id.textview_discountmoney_information_product);
        dateView = findViewById(R.id.textview_date_from_information_product);
        provinceView = findViewById(R.id.textview_provincename_information_product);
        limitView = findViewById(R.id.textview_limit_information_product);
        currencyView = findViewById(R.id.txt_discount_currency);
        pointNeedView = findViewById(R.id.txt_promo_info_point_need);

        // Partner discounts show a percent sign and need promotionId; only the company path reads
        // companyObject.
        if (isPartner) {
            currencyView.setText("%");
            promotionId = bundle.getString("promotionId");
        } else {
            try {
                // A missing or wrongly typed extra leaves company null, and the accept button then
                // does nothing.
                company = (Company) bundle.getSerializable("companyObject");
            } catch (Exception e) {

            }

        }

        // initialize views
        setupToolbar();
        // Runs after every findViewById above, since it writes into those views.
        displayDetails();

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPartner) {
                    if (company != null) {
                        confirmCompany(company);
                    }
                } else {
                    confirmPartner(promotionId);
                }
            }
        });

        // An empty access token hides the accept button; any other value shows it.
        if (AppState.accessToken.equals("")) {
            acceptButton.setVisibility(View.GONE);
        } else {
            acceptButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * toDateTime loses any midnight time text, so a value ending in 00:00:00 keeps only its date
     * part plus a trailing space. A missing or non-numeric discountMoney makes parseDouble throw
     * here.
     */
    public final void displayDetails() {
        // set date

        toDateTime = toDateTime.replace("00:00:00", "");
        // set discount money

        double discountAmount = Double.parseDouble(discountMoney);

        // Amounts under 100 are shown as passed. Larger ones are shown in thousands and rounded:
        // 25000 gives 25, and 12500 gives 12.5, which rounds to 13.
        if (discountAmount < 100) {
            discountMoneyView.setText(discountMoney);
        } else {
            discountAmount = discountAmount / 1000;
            discountMoneyView.setText(String.valueOf(Math.round(discountAmount)));
        }
        // The remaining-uses text that follows is limitCount minus usedCount, so 10 and 3 give 7;
        // it goes negative when used exceeds limit.
        dateView.setText(toDateTime);

        // set limit usage
        limitView.setText(String.valueOf(limitCount - usedCount));

        pointNeedView.setText(pointExchange);

        // set province
        provinceView.setText(AppState.provinceName);
    }

    public final void setupToolbar() {
        // After this call getSupportActionBar returns the toolbar, so the check below finds it.
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.promotion_title));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    public final void confirmPartner(String promotionId) {
        PromotionService service = new PromotionService();
        // The user id is sent as text. SUCCESS closes the screen without setting a result, FAIL
        // and NETWORK_PROBLEM only toast, and any other status is ignored.
        service.exchangePromotion(String.valueOf(AppState.currentUser.id), promotionId, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object object, int id) {
                switch (status) {
                    case SUCCESS:
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.promotion_confirm_partner_success),
                                Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                    case FAIL:
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.promotion_confirm_partner_fail),
                                Toast.LENGTH_SHORT).show();
                        break;

                    case NETWORK_PROBLEM:
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.toast_msg_network_error),
                                Toast.LENGTH_SHORT).show();
                        break;

                    default:

                }
            }
        });
    }

    public void confirmCompany(final Company selectedCompany) {
        if (AppState.hasCurrentAddress && AppState.currentAddress != null
                && AppState.currentAddress.district != null
                && AppState.currentAddress.district.id != 0) {
            String log = "checkLimitedUsed: " + String.valueOf(AppState.currentAddress.district.id);
        }
        PromotionService service = new PromotionService();
        // Only the selected company's id is checked, and the company is stored only after the
        // server answers SUCCESS.
        service.checkLimited(String.valueOf(selectedCompany.id), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object object, int id) {
                switch (status) {
                    case SUCCESS:
                        // A switch on a null String throws NullPointerException, so null becomes
                        // empty text, which then matches no case.
                        if (selectedCompany.transport_type == null)
                            selectedCompany.transport_type = "";
                        // Each transport type has its own AppState slot. A type matching none of
                        // the five cases stores nothing, yet still reports success and closes.
                        switch (selectedCompany.transport_type) {
                            case "RIDE":
                                AppState.rideCompany = selectedCompany;
                                break;

                            case "FOOD":
                                AppState.foodCompany = selectedCompany;
                                break;

                            case "RENT":
                                AppState.rentCompany = selectedCompany;
                                break;

                            case "EXPRESS":
                                AppState.expressCompany = selectedCompany;
                                break;

                            case "TICKET":
                                AppState.ticketCompany = selectedCompany;
                                break;

                            default:

                        }
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.promotion_confirm_company_success),
                                Toast.LENGTH_SHORT).show();
                        // RESULT_OK reaches the caller; PromotionActivity, on request code 123,
                        // passes it on and finishes too.
                        setResult(RESULT_OK);
                        finish();
                        break;

                    case FAIL:
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.promotion_confirm_company_fail),
                                Toast.LENGTH_SHORT).show();
                        break;

                    case NETWORK_PROBLEM:
                        Toast.makeText(InformationProductActivity.this,
                                getString(R.string.toast_msg_network_error),
                                Toast.LENGTH_SHORT).show();
                        break;

                    default:

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
