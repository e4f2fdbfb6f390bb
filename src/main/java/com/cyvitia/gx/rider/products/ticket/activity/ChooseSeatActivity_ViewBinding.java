/*
 * Connects ChooseSeatActivity to its layout: the constructor looks up the toolbar, tab layout and
 * pager by id in the source view and stores them in the activity's public fields. Each lookup
 * throws if the view is absent or has another type, and unbind leaves the fields set.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.cyvitia.gx.rider.R;

import butterknife.internal.Utils;

public class ChooseSeatActivity_ViewBinding implements Unbinder {
    @UiThread
    public ChooseSeatActivity_ViewBinding(ChooseSeatActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.choose_seat_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source,R.id.choose_seat_view_pager,"field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
    }
}
