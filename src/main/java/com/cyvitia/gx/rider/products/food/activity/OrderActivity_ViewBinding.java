/*
 * Connects the activity's view fields to the inflated layout by id and wires four click handlers:
 * the destination row opens the address search, the note row opens the note dialog, the order
 * button calls requestAndFindDriver, and the add-item link calls addItem. Every lookup is
 * required, so a layout missing one of these ids makes binding fail instead of leaving a field
 * null. The clicks go through a debouncing listener that suppresses rapid repeat taps. unbind does
 * nothing, so the fields and listeners stay attached after it is called.
 */
package com.cyvitia.gx.rider.products.food.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Constructed when the activity calls ButterKnife.bind, which assigns all the view fields the
 * activity reads in onCreate.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcvFood = Utils.findRequiredViewAsType(source, R.id.rcv_food, "field 'rcvFood'", RecyclerView.class);
    target.rcvBill = Utils.findRequiredViewAsType(source, R.id.rcv_bill, "field 'rcvBill'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so this row's view is bound once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ln_end_address, "field 'lnEndAddress' and method 'goToCustomSearchScreen'");
    target.lnEndAddress = Utils.castView(view, R.id.ln_end_address, "field 'lnEndAddress'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToCustomSearchScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_note, "field 'lnNote' and method 'openNoteDialog'");
    target.lnNote = Utils.castView(view, R.id.ln_note, "field 'lnNote'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openNoteDialog();
      }
    });
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tvEndAddress'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvPromotionCost = Utils.findRequiredViewAsType(source, R.id.tv_promotion_cost, "field 'tvPromotionCost'", TextView.class);
    target.tvDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tvDeliveryCost'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'requestAndFindDriver'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestAndFindDriver();
      }
    });
    // The payment and promotion rows only get their fields here; the activity attaches their click
    // listeners itself in setupClickListeners.
    target.lnPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ln_payment_method, "field 'lnPaymentMethod'", LinearLayout.class);
    target.imgPayment = Utils.findRequiredViewAsType(source, R.id.img_payment, "field 'imgPayment'", ImageView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.lnPromotion = Utils.findRequiredViewAsType(source, R.id.ln_promotion, "field 'lnPromotion'", LinearLayout.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    // This view is used only for its click handler and is not stored in any field.
    view = Utils.findRequiredView(source, R.id.tv_add_item, "method 'addItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addItem();
      }
    });
  }

  /**
   * Fields and listeners are left in place; nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
