/*
 * Puts RentBookingActivity's customer, passenger and billing views into its public fields and
 * makes the request button call setBtnRentRequest through a debounced click listener. Every field
 * except btnRentRequest is optional and is left null when the layout lacks its id. The request
 * button is looked up directly because the listener is set on the found view.
 */
package com.cyvitia.gx.rider.products.rent.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RentBookingActivity_ViewBinding implements Unbinder {
  @UiThread
  public RentBookingActivity_ViewBinding(final RentBookingActivity target, View source) {
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNameCustomer = Utils.findOptionalViewAsType(source, R.id.txt_fill_name_customer, "field 'txtNameCustomer'", TextView.class);
    target.txtPhoneCustomer = Utils.findOptionalViewAsType(source, R.id.txt_fill_phone_customer, "field 'txtPhoneCustomer'", TextView.class);
    target.txtEmailCustomer = Utils.findOptionalViewAsType(source, R.id.txt_fill_email_customer, "field 'txtEmailCustomer'", TextView.class);
    target.ckbUseCustomer = Utils.findOptionalViewAsType(source, R.id.ckb_fill_use_customer, "field 'ckbUseCustomer'", CheckBox.class);
    target.edtNamePassenger = Utils.findOptionalViewAsType(source, R.id.edt_fill_name_passenger, "field 'edtNamePassenger'", EditText.class);
    target.edtPhonePassenger = Utils.findOptionalViewAsType(source, R.id.edt_fill_phone_passenger, "field 'edtPhonePassenger'", EditText.class);
    target.edtMailPassenger = Utils.findOptionalViewAsType(source, R.id.edt_fill_mail_passenger, "field 'edtMailPassenger'", EditText.class);
    target.ckbExportBill = Utils.findOptionalViewAsType(source, R.id.ckb_fill_export_bill, "field 'ckbExportBill'", CheckBox.class);
    // lnViewBill is bound here, but setupCustomerSection later reassigns it from the activity's
    // own findViewById.
    target.lnViewBill = Utils.findOptionalViewAsType(source, R.id.ln_view_bill, "field 'lnViewBill'", LinearLayout.class);
    View view;
    view = source.findViewById(R.id.btn_fill_rent_request);
    target.btnRentRequest = Utils.castView(view, R.id.btn_fill_rent_request, "field 'btnRentRequest'", Button.class);
    // Debouncing drops repeated taps until the main thread resets it, so a quick double tap adds
    // the wait fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnRentRequest();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
