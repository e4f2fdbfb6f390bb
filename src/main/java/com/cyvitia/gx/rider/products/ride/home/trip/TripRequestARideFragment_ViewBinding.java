/*
 * Assigns the views of the trip-request layout to public fields of TripRequestARideFragment, given
 * the fragment and the inflated root. Each lookup requires the id to exist with the named view
 * type; otherwise Utils throws, and the message names the quoted field. Field names do not always
 * echo their ids, so layout changes must keep the ids below rather than follow the field names.
 */
package com.cyvitia.gx.rider.products.ride.home.trip;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class TripRequestARideFragment_ViewBinding implements Unbinder {
    @UiThread
    public TripRequestARideFragment_ViewBinding(TripRequestARideFragment target, View source) {
        target.mNotesToDriverLayout = Utils.findRequiredViewAsType(source, R.id.trip_note_layout, "field 'mNotesToDriverLayout'", LinearLayout.class);
        target.mPromoCodeLayout = Utils.findRequiredViewAsType(source, R.id.trip_promo_code_layout, "field 'mPromoCodeLayout'", LinearLayout.class);
        target.mPaymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'mPaymentLayout'", LinearLayout.class);
        target.mPickUpTimeLayout = Utils.findRequiredViewAsType(source, R.id.pick_up_time_layout, "field 'mPickUpTimeLayout'", LinearLayout.class);
        target.mTextPickUpTime = Utils.findRequiredViewAsType(source, R.id.text_pick_up_time, "field 'mTextPickUpTime'", TextView.class);

        target.mNoteTextView = Utils.findRequiredViewAsType(source, R.id.trip_text_note, "field 'mNoteTextView'", TextView.class);
        target.mTextPromoCode = Utils.findRequiredViewAsType(source, R.id.trip_text_promo_code, "field 'mTextPromoCode'", TextView.class);
        target.mTextLaterPickUpTIme = Utils.findRequiredViewAsType(source, R.id.text_later_pick_up_time, "field 'mTextLaterPickUpTIme'", TextView.class);
        // The revert-to-now control is bound as an ImageView, so the layout must declare it as
        // one.
        target.mBtnRevertToPickUpNow = Utils.findRequiredViewAsType(source, R.id.btn_revert_to_pickup_now, "field 'mBtnRevertToPickUpNow'", ImageView.class);
        target.mLayoutPickUpLaterTime = Utils.findRequiredViewAsType(source, R.id.layout_pick_up_later_time, "field 'mLayoutPickUpLaterTime'", RelativeLayout.class);
        target.mRiderTypeLayout = Utils.findRequiredViewAsType(source, R.id.rider_type_layout, "field 'mRiderTypeLayout'", LinearLayout.class);
        target.mTextRiderType = Utils.findRequiredViewAsType(source, R.id.text_rider_type, "field 'mTextRiderType'", TextView.class);
        // This root is a LinearLayout, unlike the RelativeLayout root bound for the trip-ended
        // screen.
        target.mLayoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root_request_a_trip, "field 'mLayoutRoot'", LinearLayout.class);

        // mLayoutTicketType is bound to the route type row id, and mTextRouteType holds its text.
        target.mLayoutTicketType = Utils.findRequiredViewAsType(source, R.id.trip_route_type_layout, "field 'mLayoutTicketType'", LinearLayout.class);
        target.mTextRouteType = Utils.findRequiredViewAsType(source, R.id.trip_text_route_type, "field 'mTextRouteType'", TextView.class);
        // Payment icon and label, bound separately from the payment row above.
        target.imgPayment = Utils.findRequiredViewAsType(source, R.id.img_payment, "field 'imgPayment'", ImageView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    }


    @Override
    public void unbind() {
    }
}
