/*
 * Shows a screen with tabs over a ViewPager for choosing locations. onCreate inflates the layout
 * and binds the public view fields, then styles the tab strip, sets up the toolbar and attaches
 * the pager adapter. Binding has to come first because each later step reads the fields it fills.
 * markConfirmed writes the shared AppState.confirm flag, which the seat fragment reads to decide
 * what its main button does.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;

import unnamed.AppState;
import android.support.v4.app.FragmentManager;
import unnamed.LocationPagerAdapter;

public class TicketPickLocationActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager pager;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_pick_location);
        ButterKnife.bind(this);
        setTabDividerStyle();
        setupToolbar();
        initViewPager();
    }

    /**
     * Feeds the pager from a LocationPagerAdapter and ties the tab strip to it: setupWithViewPager
     * builds tabs from the adapter's pages, and the page change listener moves the selected tab
     * when the user swipes.
     */
    public final void initViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        LocationPagerAdapter locationPagerAdapter = new LocationPagerAdapter(fragmentManager, this);
        pager.setAdapter(locationPagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // The first colour is for unselected tab text and the second is for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.black),
                getResources().getColor(R.color.colorPrimary));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Sets the shared flag to exactly "OK", the only value BookingSeatFragment treats as
     * confirmed.
     */
    public void markConfirmed() {
        AppState.confirm = "OK";
    }

    public final void setTabDividerStyle() {
        // The first child of a TabLayout is its tab strip; the divider is applied only when that
        // child is a LinearLayout, and otherwise the tabs are left as they are.
        View root = tabLayout.getChildAt(0);
        if (root instanceof LinearLayout) {
            ((LinearLayout) root).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(getResources().getColor(R.color.colorWhite));
            // A 2 by 1 pixel white shape gives a thin line between tabs, with 10 pixels of divider
            // padding at each end.
            drawable.setSize(2, 1);
            ((LinearLayout) root).setDividerPadding(10);
            ((LinearLayout) root).setDividerDrawable(drawable);
        }
    }

    public final void setupToolbar() {
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so the
        // next two lines depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.choose);
        // Routes the up arrow to onBackPressed, so it acts exactly like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
