/*
 * Fills the tab layout, pager and toolbar fields of TicketPickLocationActivity from the inflated
 * layout by resource id. Binding fails at once, naming the field, if an id is missing or has the
 * wrong widget type. unbind leaves all three fields set.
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

public class TicketPickLocationActivity_ViewBinding implements Unbinder {
    @UiThread
    public TicketPickLocationActivity_ViewBinding(TicketPickLocationActivity target, View source) {
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.location_tab_layout, "field 'tabLayout'", TabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.location_view_pager, "field 'pager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.pickLocation_activity_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {

    }
}
