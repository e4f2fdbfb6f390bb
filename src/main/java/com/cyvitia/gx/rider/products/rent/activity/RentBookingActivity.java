/*
 * Collects passenger and billing choices for a rent booking and submits the booking built from the
 * values passed in the starting Intent. onCreate inflates the layout, binds the views, sets up the
 * toolbar, copies the trip extras into public fields and serialises the time-use list, then wires
 * the customer check boxes. The request button swaps in a RentWaitToAcceptFragment, and while
 * waitFragment holds it, back presses are ignored. sendRentRequest turns the stored fields plus
 * AppState data into the argument list of RentService.requestRide.
 */
package com.cyvitia.gx.rider.products.rent.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.rent.fragment.RentWaitToAcceptFragment;
import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.AccountType;
import unnamed.RequestStatus;
import unnamed.RentService;
import unnamed.RequestType2;
import unnamed.ResponseCallback;
import unnamed.TimeFormatter;
import unnamed.TimeUseCar;

/**
 * Implementing RequestAbortListener provides onRequestAborted, the only place where waitFragment
 * is set back to null.
 */
public class RentBookingActivity extends BaseActivity implements RentWaitToAcceptFragment.RequestAbortListener {

  /**
   * These view fields are filled by RentBookingActivity_ViewBinding during ButterKnife.bind and
   * stay null if the layout lacks the matching id.
   */
  public Toolbar toolbar;

  public TextView txtNameCustomer;
  public TextView txtPhoneCustomer;
  public TextView txtEmailCustomer;
  public CheckBox ckbUseCustomer;
  public EditText edtNamePassenger;
  public EditText edtPhonePassenger;
  public EditText edtMailPassenger;
  public CheckBox ckbExportBill;
  public LinearLayout lnViewBill;
  public Button btnRentRequest;

  /**
   * Replaced in onCreate by the list from the Intent, so this empty list only exists until then.
   */
  public ArrayList<RentAddress> addresses = new ArrayList<>();
  public double distanceTrip = 0, distanceAllowance = 0;
  public int extraDistance = 0;
  public String ticketType = "", pickUpDateTime = "", dropOffDateTime = "", productId = "",
      note = "";
  public double priceEstimate;
  public ArrayList<TimeUseCar> timeUseVehicles = new ArrayList<>();
  public String timeUseVehicleJson = "";
  /**
   * Non-null from the moment setBtnRentRequest adds the wait screen until onRequestAborted removes
   * it; onBackPressed checks it to decide whether to finish.
   */
  public RentWaitToAcceptFragment waitFragment = null;
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rent_activity_rent_booking);
    // bind must follow setContentView so the views exist, and must come before setupToolbar and
    // setupCustomerSection, which use the bound fields.
    ButterKnife.bind(this);
    setupToolbar();

    addresses = (ArrayList<RentAddress>) getIntent().getSerializableExtra("LIST_ADDRESS");
    distanceTrip = getIntent().getDoubleExtra("DISTANCE_TRIP", 0);
    distanceAllowance = getIntent().getDoubleExtra("DISTANCE_TRIP_ALLOW", 0);
    extraDistance = getIntent().getIntExtra("DISTANCE_EXTRA", 0);
    // getStringExtra returns null for a missing key, so these fields lose their empty-string
    // defaults when the caller omits an extra. The keys are matched literally against the
    // caller's.
    ticketType = getIntent().getStringExtra("TICKET_TYPE");
    pickUpDateTime = getIntent().getStringExtra("DATE_TIME_PICK_UP");
    dropOffDateTime = getIntent().getStringExtra("DATE_TIME_DROP_UP");
    productId = getIntent().getStringExtra("RRODUCT_ID");
    note = getIntent().getStringExtra("NOTE");
    priceEstimate = getIntent().getDoubleExtra("PRICE_ESTIMATE",0);
    timeUseVehicles = (ArrayList<TimeUseCar>) getIntent().getSerializableExtra("TIME_USE_VEHICLE");
    // The extra must be present, because size() is called on whatever it holds. The list is
    // serialised only when it is non-empty; otherwise timeUseVehicleJson keeps its initial value.
    if (timeUseVehicles.size() > 0) {
      timeUseVehicleJson = new Gson().toJson(timeUseVehicles);
    }
    setupCustomerSection();
  }

  public final void setupToolbar() {
    toolbar.setTitle(getString(R.string.info_passenger));
    toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // The navigation arrow goes through onBackPressed, so it is ignored too while the wait
    // fragment is showing.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        onBackPressed();
      }
    });
  }

  public final void setupCustomerSection() {
    // The customer block is filled from AppState.currentUser, and google_account is shown as the
    // email.
    txtNameCustomer.setText(AppState.currentUser.first_name);
    txtPhoneCustomer.setText(AppState.currentUser.mobile);
    txtEmailCustomer.setText(AppState.currentUser.google_account);
    ckbUseCustomer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking copies the customer's name, phone and email into the passenger fields.
        // Unchecking clears all three, which discards anything typed there.
        if (b) {
          edtNamePassenger.setText(txtNameCustomer.getText());
          edtPhonePassenger.setText(txtPhoneCustomer.getText());
          edtMailPassenger.setText(txtEmailCustomer.getText());
        } else {
          edtNamePassenger.setText("");
          edtPhonePassenger.setText("");
          edtMailPassenger.setText("");
        }
      }
    });

    // lnViewBill is looked up again in the activity's own view tree, overwriting the bound value;
    // the listener below reads this field each time it fires.
    lnViewBill = (LinearLayout) findViewById(R.id.ln_view_bill);
    ckbExportBill.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
          // GONE rather than INVISIBLE, so the bill section takes no space while the box is
          // unchecked.
          lnViewBill.setVisibility(View.VISIBLE);
        } else {
          lnViewBill.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Runs on a debounced click of the request button. It only shows the wait screen in
   * frame_container and adds a back-stack entry; it sends nothing itself.
   */
  public void setBtnRentRequest() {
    waitFragment = new RentWaitToAcceptFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.frame_container, waitFragment);
    transaction.addToBackStack(RentWaitToAcceptFragment.class.getSimpleName());
    transaction.commit();
  }

  public void sendRentRequest(ResponseCallback callback){
    // The first address is the pick-up point; only the following ones are sent as the route.
    ArrayList<RentAddress> rentAddresses = new ArrayList<>();
    // Example: with pick-up A and stops B and C, the JSON route holds B and C; with only A it is
    // an empty array. addresses needs at least one entry, because get(0) is read below.
    for (int i = 1; i < addresses.size(); i++) {
      rentAddresses.add(addresses.get(i));
    }
    String rentBookingsAddress = new Gson().toJson(rentAddresses);
    // Arguments are positional strings, with numbers turned into text by String.valueOf, so 12.5
    // becomes "12.5". Payment method, request type and account type are fixed values, the two
    // date-times go through TimeFormatter.formatDateTime, and callback is passed on unchanged.
    RentService.getInstance().requestRide(
        AppState.accessToken,
        "YOUR_CLIENT_ID",
        "YOUR_CLIENT_SECRET",
        String.valueOf(AppState.currentUser.id),
        String.valueOf(AppState.currentAddress.company.id),
        "CASH",
        String.valueOf(RequestStatus.SENDING_REQUEST_TO_DRIVER),
        productId,
        String.valueOf(addresses.get(0).getLatitude()),
        String.valueOf(addresses.get(0).getLongitude()),
        addresses.get(0).getAddress(),
        ticketType,
        String.valueOf(RequestType2.PICK_UP_LATER_BY_RIDER),
        AppState.rentRequest.promo_code,
        String.valueOf(AppState.rentRequest.promo_cost),
        String.valueOf(priceEstimate),
        "",
        String.valueOf(distanceTrip),
        String.valueOf(distanceAllowance),
        "",
        rentBookingsAddress,
        "",
        note,
        "",
        TimeFormatter.formatDateTime(pickUpDateTime),
        TimeFormatter.formatDateTime(dropOffDateTime),
        timeUseVehicleJson,
        String.valueOf(extraDistance),
        "",
        "",
        String.valueOf(AccountType.PERSONAL),
        callback);
  }

  /**
   * Does not call super, so while waitFragment is set, the activity neither finishes nor pops its
   * fragment back stack. Otherwise it finishes directly.
   */
  @Override public void onBackPressed() {
    if (waitFragment != null) return;
    finish();
  }

  @Override
  public void onRequestAborted() {
    getSupportActionBar().setTitle(getString(R.string.home_menu_rent));
    if (waitFragment != null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.remove(waitFragment);
      transaction.commit();
      waitFragment = null;
    }
  }
}
