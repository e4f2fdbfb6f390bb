/*
 * Connects a TicketPayActivity to its inflated layout: the constructor looks up each required view
 * in source by resource id, casts it to the expected widget type and stores it in the matching
 * public field of the activity. It then installs a click handler on the get-ticket button that
 * calls the activity's book method. The activity's view fields can be used only after this
 * constructor has run.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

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

public class TicketPayActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketPayActivity_ViewBinding(final TicketPayActivity target, View source) {
        // Each lookup must find its id in source with the given widget type; otherwise it fails at
        // once with an error that names the quoted field, rather than leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_pay, "field 'toolbar'", Toolbar.class);
        target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.lnPaymentMethod = Utils.findRequiredViewAsType(source, R.id.ln_payment_method, "field 'lnPaymentMethod'", LinearLayout.class);
        target.imgPayment = Utils.findRequiredViewAsType(source, R.id.img_payment, "field 'imgPayment'", ImageView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
        target.lnPromotion = Utils.findRequiredViewAsType(source, R.id.ln_promotion, "field 'lnPromotion'", LinearLayout.class);
        // The ids from here down follow a different naming style from those above, so a layout
        // change has to keep these exact ids.
        target.tvPickUpTime = Utils.findRequiredViewAsType(source, R.id.pickUpTime, "field 'tvPickUpTime'", TextView.class);
        target.tvDropOffTime = Utils.findRequiredViewAsType(source, R.id.dropOffTime, "field 'tvDropOffTime'", TextView.class);
        target.tvSeat = Utils.findRequiredViewAsType(source, R.id.seat, "field 'tvSeat'", TextView.class);
        target.tvPickUpAddress = Utils.findRequiredViewAsType(source, R.id.ticketPickUpPoint, "field 'tvPickUpAddress'", TextView.class);
        target.tvDropOffAddress = Utils.findRequiredViewAsType(source, R.id.ticketDropOffPoint, "field 'tvDropOffAddress'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.priceTicket, "field 'tvPrice'", TextView.class);
        View view;
        // The button is not kept in a field; only its click handler is installed.
        view = Utils.findRequiredView(source, R.id.btn_get_ticket, "method 'book'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap calls book only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.book();
            }
        });
    }

    /**
     * Releases nothing: the view references assigned to the target stay set after this call.
     */
    @Override
    public void unbind() {

    }
}
