/*
 * Copies views from the activity layout into the CustomSearchActivity fields.
 * ButterKnife.bind(activity) finds this class by the target class name plus _ViewBinding and runs
 * its constructor. unbind does nothing, so the fields keep their views after it.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class CustomSearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public CustomSearchActivity_ViewBinding(CustomSearchActivity target, View source) {
        // findRequiredViewAsType throws when an id is missing from the layout or the view has
        // another type, and the quoted field text goes into that error message. All eight fields
        // are set before setupViews dereferences them.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mEditQuery = Utils.findRequiredViewAsType(source, R.id.editQuery, "field 'mEditQuery'", EditText.class);
        target.mImgClear = Utils.findRequiredViewAsType(source, R.id.imgClear, "field 'mImgClear'", ImageButton.class);
        target.mImgPinMap = Utils.findRequiredViewAsType(source, R.id.imgPinMap, "field 'mImgPinMap'", ImageView.class);
        target.mLayoutPinMap = Utils.findRequiredViewAsType(source, R.id.layout_pin_map_address, "field 'mLayoutPinMap'", LinearLayout.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
