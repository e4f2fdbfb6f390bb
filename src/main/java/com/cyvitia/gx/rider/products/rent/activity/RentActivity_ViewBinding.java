/*
 * Puts the views of a RentActivity layout into the activity's public fields and sends taps on the
 * rent controls to the activity's handler methods. The constructor takes the target activity and a
 * root view to search. It looks up each id once, casts the view to the field's widget type and
 * stores it, so it must run after the layout is inflated and before the activity reads any of
 * those fields. Clickable views are fetched with findViewById, cast, and given a
 * DebouncingOnClickListener that forwards to one target method. Display-only views are just
 * assigned.
 */
package com.cyvitia.gx.rider.products.rent.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps no state of its own: all of the binding happens in the constructor, and each new instance
 * overwrites the target's fields.
 */
public class RentActivity_ViewBinding implements Unbinder {
  @UiThread
  public RentActivity_ViewBinding(final RentActivity target, View source) {
    // findOptionalViewAsType returns null instead of failing when the id is absent from source. So
    // nav_view, drawerLayout and toolbar, like every other optional field below, can be null in
    // layouts that leave them out.
    target.nav_view = Utils.findOptionalViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // view is reused for each clickable widget, so the instance stored in the field and the one
    // given the listener are always the same object.
    View view;
    view = source.findViewById(R.id.btn_rent_request);
    target.btnRentRequest = Utils.castView(view, R.id.btn_rent_request, "field 'btnRentRequest'", Button.class);
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has run a posted reset. A quick double tap on the request button therefore calls
    // onRequestRent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestRent();
      }
    });
    // The icon bound here and the text label bound next forward to different target methods,
    // ibtnAddTripOnClick and txtAddTripOnClick. A change to one handler does not affect taps on
    // the other view.
    view = source.findViewById(R.id.ibtn_rent_trip_add_destination);
    target.ibtnAddTrip = Utils.castView(view, R.id.ibtn_rent_trip_add_destination, "field 'ibtnAddTrip'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibtnAddTripOnClick();
      }
    });
    view = source.findViewById(R.id.txt_rent_add_destination);
    target.txtAddTrip = Utils.castView(view, R.id.txt_rent_add_destination, "field 'txtAddTrip'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtAddTripOnClick();
      }
    });
    view = source.findViewById(R.id.txt_rent_start_trip);
    target.txtStartTrip = Utils.castView(view, R.id.txt_rent_start_trip, "field 'txtStartTrip'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtStartTripOnClick();
      }
    });
    // These layouts and the rental-type spinner are plain optional fields with no listener, so any
    // showing, hiding or selection handling for them is done by the activity, not by this binding.
    target.lnAddTrip = Utils.findOptionalViewAsType(source, R.id.ln_rent_add_trip, "field 'lnAddTrip'", LinearLayout.class);
    target.rlTrip = Utils.findOptionalViewAsType(source, R.id.rl_rent_trip, "field 'rlTrip'", RelativeLayout.class);
    target.spnRentalType = Utils.findOptionalViewAsType(source, R.id.spn_trip_rental_type, "field 'spnRentalType'", Spinner.class);
    target.lnViewTimeUseCar = Utils.findOptionalViewAsType(source, R.id.ln_rent_view_time_use_car, "field 'lnViewTimeUseCar'", LinearLayout.class);
    target.lnDropOffCarr = Utils.findOptionalViewAsType(source, R.id.ln_rent_drop_off_car, "field 'lnDropOffCarr'", LinearLayout.class);
    target.lnDayBack = Utils.findOptionalViewAsType(source, R.id.ln_rent_day_back, "field 'lnDayBack'", LinearLayout.class);
    // The increase and reduction buttons only forward the tap. The txtAddKm and edtAddKm views
    // bound after them get no listener here, so any update of their contents happens in the target
    // methods.
    view = source.findViewById(R.id.ibtn_rent_increase_km);
    target.ibtnIncrease = Utils.castView(view, R.id.ibtn_rent_increase_km, "field 'ibtnIncrease'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIbnIncreaseOnClick();
      }
    });
    view = source.findViewById(R.id.ibtn_rent_reduction_km);
    target.ibnDecrease = Utils.castView(view, R.id.ibtn_rent_reduction_km, "field 'ibnDecrease'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setIbtReductionKmOnClick();
      }
    });
    target.txtAddKm = Utils.findOptionalViewAsType(source, R.id.txt_rent_add_km, "field 'txtAddKm'", TextView.class);
    target.edtAddKm = Utils.findOptionalViewAsType(source, R.id.edt_rent_add_km, "field 'edtAddKm'", EditText.class);
    // Pick-up and drop-off each get a day button and a time button, four listeners in all, and
    // each one calls its own target method.
    view = source.findViewById(R.id.btn_rent_day_pick_up);
    target.btnDayPickUp = Utils.castView(view, R.id.btn_rent_day_pick_up, "field 'btnDayPickUp'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnDayPickUpOnCLick();
      }
    });
    view = source.findViewById(R.id.btn_rent_time_pick_up);
    target.btnTimePickUp = Utils.castView(view, R.id.btn_rent_time_pick_up, "field 'btnTimePickUp'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnTimePickUp();
      }
    });
    view = source.findViewById(R.id.btn_rent_day_drop_off);
    target.btnDayDropOff = Utils.castView(view, R.id.btn_rent_day_drop_off, "field 'btnDayDropOff'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnDayDropOffOnCLick();
      }
    });
    view = source.findViewById(R.id.btn_rent_time_drop_off);
    target.btnTimeDropOff = Utils.castView(view, R.id.btn_rent_time_drop_off, "field 'btnTimeDropOff'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnTimeDropOff();
      }
    });
    // The add-time button is the last clickable control before the vehicle list and the cost and
    // distance texts, which are bound as optional display fields only.
    view = source.findViewById(R.id.ibtn_rent_add_time_use_car);
    target.ibtnAddTimeUseCar = Utils.castView(view, R.id.ibtn_rent_add_time_use_car, "field 'ibtnAddTimeUseCar'", ImageButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnAddTimeUseCarOnLick();
      }
    });
    target.rcvVehicle = Utils.findOptionalViewAsType(source, R.id.rcv_rent_vehicle, "field 'rcvVehicle'", RecyclerView.class);
    target.txtRentDistanceTrip = Utils.findOptionalViewAsType(source, R.id.txt_rent_distance_trip, "field 'txtRentDistanceTrip'", TextView.class);
    target.txtRentCost = Utils.findOptionalViewAsType(source, R.id.txt_rent_cost, "field 'txtRentCost'", TextView.class);
    // The drop-off check box is bound with a click listener rather than a checked-change listener.
    // chkDropOffProductOnChecked therefore runs on user taps but not when the checked state is set
    // from code with setChecked.
    view = source.findViewById(R.id.chk_rent_drop_off_car);
    target.chkDropOffProduct = Utils.castView(view, R.id.chk_rent_drop_off_car, "field 'chkDropOffProduct'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chkDropOffProductOnChecked();
      }
    });
    target.txtRentDistanceAllow = Utils.findOptionalViewAsType(source, R.id.txt_rent_distance_include, "field 'txtRentDistanceAllow'", TextView.class);
    // The payment, promotion, error and service views are all optional. A layout without them
    // leaves the fields null, and the target must check before using them.
    target.lnPaymentMethod = Utils.findOptionalViewAsType(source, R.id.ln_payment_method, "field 'lnPaymentMethod'", LinearLayout.class);
    target.imgPayment = Utils.findOptionalViewAsType(source, R.id.img_payment, "field 'imgPayment'", ImageView.class);
    target.tvPayment = Utils.findOptionalViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.lnPromotion = Utils.findOptionalViewAsType(source, R.id.ln_promotion, "field 'lnPromotion'", LinearLayout.class);
    target.tvPromotion = Utils.findOptionalViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvError = Utils.findOptionalViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.lnService = Utils.findOptionalViewAsType(source, R.id.ln_service, "field 'lnService'", LinearLayout.class);
    // spnCarRank, like spnRentalType, gets no selection listener from this binding.
    target.spnCarRank = Utils.findOptionalViewAsType(source, R.id.spn_rent_car_rank, "field 'spnCarRank'", Spinner.class);
    // Like the other clickable views, txtDetailCost is fetched with a plain findViewById rather
    // than as an optional field, because the listener is attached directly to the found view.
    view = source.findViewById(R.id.txt_rent_detail_cost);
    target.txtDetailCost = Utils.castView(view, R.id.txt_rent_detail_cost, "field 'txtDetailCost'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtDetailCostOnclick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
