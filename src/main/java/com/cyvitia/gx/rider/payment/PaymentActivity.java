/*
 * Lets the rider choose a payment method, coded 0 for cash, 1 for main account and 2 for promo
 * account. The caller's current code arrives in the "paymentMethod" extra, and restoreSelection
 * copies it into paymentMethod and marks it. The row handlers wired in PaymentActivity_ViewBinding
 * then change it. Back, toolbar navigation and the confirm button all end in returnResult, which
 * sends the code back with RESULT_OK.
 */
package com.cyvitia.gx.rider.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

public class PaymentActivity extends BaseActivity {

    public ImageView imgCash;
    public ImageView imgCheckCash;

    public ImageView imgMainAccount;
    public ImageView imgCheckMainAccount;

    public ImageView imgPromoAccount;
    public ImageView imgCheckPromoAccount;

    public TextView tvCash;
    public TextView tvMainAccount;
    public TextView tvPromoAccount;

    public LinearLayout lnCash;
    public LinearLayout lnMainAccount;
    public LinearLayout lnPromoAccount;

    public Toolbar toolbar;


    /**
     * Starts at the selection that came in (cash, 0, when none did), so confirming without a tap
     * returns the caller's method.
     */
    public int paymentMethod = 0;


    @Override
    public void onBackPressed() {
        // Back never cancels: the caller always gets RESULT_OK with the current selection.
        returnResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before setupToolbar and restoreSelection, which use the bound toolbar, row and
        // check-mark fields.
        ButterKnife.bind(this);
        setupToolbar();
        restoreSelection();
    }

    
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
        getSupportActionBar().setTitle(getString(R.string.payment_type));
    }

    public final void restoreSelection() {
        // A disabled view ignores taps, so the click handlers on these two rows do not run from
        // touch and only the cash row can be picked.
        lnMainAccount.setEnabled(false);

        lnPromoAccount.setEnabled(false);



        Intent intent = getIntent();
        int currentPaymentMethod = intent.getIntExtra("paymentMethod", 0);
        paymentMethod = currentPaymentMethod;
        // Only the matching check mark is made visible; an extra of 2, for example, shows the
        // promo check. A code outside 0..2 marks nothing but is still kept and returned.
        switch (currentPaymentMethod) {
            case 0: imgCheckCash.setVisibility(View.VISIBLE); break;
            case 1: imgCheckMainAccount.setVisibility(View.VISIBLE); break;
            case 2: imgCheckPromoAccount.setVisibility(View.VISIBLE); break;
        }
    }


    public void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("paymentMethod", paymentMethod);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each setter stores its code and leaves exactly one check mark visible.
     */
    public void setPaymentMethodCash() {
        paymentMethod = 0;

        imgCheckCash.setVisibility(View.VISIBLE);
        imgCheckMainAccount.setVisibility(View.GONE);
        imgCheckPromoAccount.setVisibility(View.GONE);
    }

    public void setPaymentMethodMainAccount() {
        paymentMethod = 1;

        imgCheckCash.setVisibility(View.GONE);
        imgCheckMainAccount.setVisibility(View.VISIBLE);
        imgCheckPromoAccount.setVisibility(View.GONE);
    }

    public void setPaymentMethodPromoAccount() {
        paymentMethod = 2;

        imgCheckCash.setVisibility(View.GONE);
        imgCheckMainAccount.setVisibility(View.GONE);
        imgCheckPromoAccount.setVisibility(View.VISIBLE);
    }

}
