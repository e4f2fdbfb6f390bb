/*
 * Fills the view fields of BookingSeatFragment from its inflated layout. Each id is looked up in
 * source, cast to the given widget type and stored; if an id is missing or has the wrong type,
 * binding fails with an error that names the field. Only fields are bound here, because the
 * fragment installs its own click listeners.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class BookingSeatFragment_ViewBinding implements Unbinder {
    @UiThread
    public BookingSeatFragment_ViewBinding(BookingSeatFragment target, View source) {
        target.choose = Utils.findRequiredViewAsType(source, R.id.chooseLocation, "field 'choose'", Button.class);
        target.pickAgain = Utils.findRequiredViewAsType(source, R.id.go_pick_again, "field 'pickAgain'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.pic, "field 'root'", LinearLayout.class);
        target.seatPosition = Utils.findRequiredViewAsType(source, R.id.seat_position, "field 'seatPosition'", TextView.class);
        // The ids cross over: seat_position is the label text, while seatPosition is the container
        // that receives the seat rows.
        target.seat = Utils.findRequiredViewAsType(source, R.id.seatPosition, "field 'seat'", LinearLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.seat_price, "field 'price'", TextView.class);
        target.seatPrice = Utils.findRequiredViewAsType(source, R.id.seat_price_info, "field 'seatPrice'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

    }
}
