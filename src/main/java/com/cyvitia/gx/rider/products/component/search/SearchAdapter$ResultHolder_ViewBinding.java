/*
 * Fills the three views of a SearchAdapter.ResultHolder row. The $ in the name is the nested
 * class's binary name, which ButterKnife.bind(holder, itemView) looks up. unbind leaves the fields
 * set.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class SearchAdapter$ResultHolder_ViewBinding implements Unbinder {

    @UiThread
    public SearchAdapter$ResultHolder_ViewBinding(SearchAdapter.ResultHolder target, View source) {
        // Each lookup throws when the id is missing or the view has another type.
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'mTxtName'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'mTxtAddress'", TextView.class);
        target.mImgMarker = Utils.findRequiredViewAsType(source, R.id.imgMarker, "field 'mImgMarker'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
