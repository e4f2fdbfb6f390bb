/*
 * Connects PaymentActivity to its activity_payment views. Each field is looked up by id in the
 * source view, and the three method rows plus the confirm button get click listeners that call the
 * matching activity method. ButterKnife.bind(this) in onCreate creates it with the window's decor
 * view as source, so every field is set before setupToolbar runs. Each required lookup throws
 * IllegalStateException, naming the field or method, when its id is absent.
 */
package com.cyvitia.gx.rider.payment;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentActivity_ViewBinding implements Unbinder {

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is looked up once and used twice: castView checks its type for the field, and the
    // same view then receives the click listener.
    view = Utils.findRequiredView(source, R.id.ln_cash, "field 'lnCash' and method 'setPaymentMethodCash'");
    target.lnCash = Utils.castView(view, R.id.ln_cash, "field 'lnCash'", LinearLayout.class);
    // DebouncingOnClickListener drops a tap that arrives before the main thread has finished
    // handling the previous debounced tap, so a quick double tap runs the setter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPaymentMethodCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_main_account, "field 'lnMainAccount' and method 'setPaymentMethodMainAccount'");
    target.lnMainAccount = Utils.castView(view, R.id.ln_main_account, "field 'lnMainAccount'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPaymentMethodMainAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_promo_account, "field 'lnPromoAccount' and method 'setPaymentMethodPromoAccount'");
    target.lnPromoAccount = Utils.castView(view, R.id.ln_promo_account, "field 'lnPromoAccount'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPaymentMethodPromoAccount();
      }
    });
    target.imgCash = Utils.findRequiredViewAsType(source, R.id.img_cash, "field 'imgCash'", ImageView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.imgCheckCash = Utils.findRequiredViewAsType(source, R.id.img_check_cash, "field 'imgCheckCash'", ImageView.class);
    target.imgMainAccount = Utils.findRequiredViewAsType(source, R.id.img_main_account, "field 'imgMainAccount'", ImageView.class);
    target.tvMainAccount = Utils.findRequiredViewAsType(source, R.id.tv_main_account, "field 'tvMainAccount'", TextView.class);
    target.imgCheckMainAccount = Utils.findRequiredViewAsType(source, R.id.img_check_main_account, "field 'imgCheckMainAccount'", ImageView.class);
    target.imgPromoAccount = Utils.findRequiredViewAsType(source, R.id.img_promo_account, "field 'imgPromoAccount'", ImageView.class);
    target.tvPromoAccount = Utils.findRequiredViewAsType(source, R.id.tv_promo_account, "field 'tvPromoAccount'", TextView.class);
    target.imgCheckPromoAccount = Utils.findRequiredViewAsType(source, R.id.img_check_promo_account, "field 'imgCheckPromoAccount'", ImageView.class);
    // The confirm button is not kept in a field; only its listener is attached, and that listener
    // finishes the activity through returnResult.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'returnResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnResult();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
