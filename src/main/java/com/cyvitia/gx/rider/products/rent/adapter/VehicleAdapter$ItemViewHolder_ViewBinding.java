/*
 * Binds the image and label views of one vehicle row into its ItemViewHolder fields;
 * ButterKnife.bind in the holder's constructor reaches this class through the holder's class name.
 */
package com.cyvitia.gx.rider.products.rent.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class VehicleAdapter$ItemViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public VehicleAdapter$ItemViewHolder_ViewBinding(VehicleAdapter.ItemViewHolder holder, View view) {
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        holder.imgVehicle = Utils.findRequiredViewAsType(view, R.id.img_rent_vehicle, "field 'imgVehicle'", ImageView.class);
        holder.txtVehicle = Utils.findRequiredViewAsType(view, R.id.txt_rent_vehicle, "field 'txtVehicle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
