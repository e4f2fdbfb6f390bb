/*
 * Binds the fragment's product list and fare note from the inflated layout by id, requiring both
 * views to exist; unbind leaves the fields set.
 */
package com.cyvitia.gx.rider.products.ride.products.move;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ServicePageFragment_ViewBinding implements Unbinder {


    @UiThread
    public ServicePageFragment_ViewBinding(ServicePageFragment target, View source) {

        target.mRecyclerViewServiceType = Utils.findRequiredViewAsType(source, R.id.list_service_type, "field 'mRecyclerViewServiceType'", RecyclerView.class);

        target.mTxtTripFareNote = Utils.findRequiredViewAsType(source, R.id.txt_trip_fare_note, "field 'mTxtTripFareNote'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
