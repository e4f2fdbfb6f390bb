/*
 * Collects the rider's name, phone and email, optionally filled from AppState.currentUser by
 * ticking a checkbox, and hands them to TicketPayActivity as intent extras. The activity itself is
 * the click listener for both the pay button and the checkbox, so onClick dispatches by view id.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;

public class TicketBookingUserInfoActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public Button nextToPay;
    public CheckBox autoFill;
    public EditText name;
    public EditText phone;
    public EditText mail;
    public EditText note;

    @Override
    public void onClick(View v) {
        // Only the two ids registered in setListeners arrive here; any other id falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.next_to_pay:
                goToPay();
                break;
            case R.id.checkbox_autofill:
                fillUserInfo();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_ticket_booking_user_info);
        ButterKnife.bind(this);

        setupToolbar();
        String logMessage = "onCreate: colorList= " + AppState.selectedSeats.size();
        // Must run after ButterKnife.bind, since it attaches listeners to the bound fields.
        setListeners();
    }

    public void goToPay() {
        // Only name, phone and email go into the extras, under the keys "name", "phone" and
        // "email"; an empty field is sent as an empty string.
        Intent intent = new Intent(this, TicketPayActivity.class);
        intent.putExtra("name", name.getText().toString());
        intent.putExtra("phone", phone.getText().toString());
        intent.putExtra("email", mail.getText().toString());
        startActivity(intent);
    }

    public final void fillUserInfo() {
        // A CheckBox toggles before its click listener runs, so isChecked here is the new state.
        // Unticking clears the three fields even if the rider typed into them.
        if (autoFill.isChecked()) {
            name.setText(AppState.currentUser.first_name);
            phone.setText(AppState.currentUser.mobile);
            mail.setText(AppState.currentUser.google_account);
        } else {
            name.setText("");
            phone.setText("");
            mail.setText("");
        }
    }

    public void setListeners() {
        nextToPay.setOnClickListener(this);
        autoFill.setOnClickListener(this);
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.anoy);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
