/*
 * Shows the seat-choosing screen: a toolbar, a tab strip with white dividers, and a pager whose
 * pages come from TripPagerAdapter. onCreate inflates the layout and binds the views before the
 * three setup calls, because each setup reads the bound fields. Seat choices live in the shared
 * AppState. Leaving by the system back key or by the toolbar arrow both go through onBackPressed,
 * which empties the selected seats and their text.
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
import unnamed.TripPagerAdapter;

public class ChooseSeatActivity extends BaseActivity {
    public Toolbar toolbar;
    public TabLayout mTabLayout;
    public ViewPager pager;

    /**
     * The clearing runs after super.onBackPressed, so it happens whether or not the activity
     * finishes, and seats picked here do not carry into the next visit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppState.selectedSeats.clear();
        AppState.selectedSeatsText = "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_choose_seat);
        ButterKnife.bind(this);
        setupToolbar();
        setupTabDividers();
        setupViewPager();
    }

    public final void setupViewPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TripPagerAdapter tripAdapter = new TripPagerAdapter(fragmentManager,this);
        pager.setAdapter(tripAdapter);
        // setupWithViewPager builds one tab per adapter page and links tab taps to pages; the
        // listener added below also moves the tab indicator when the pager is swiped.
        mTabLayout.setupWithViewPager(pager);
        // Unselected tab labels are black and the selected one uses colorPrimaryLight.
        mTabLayout.setTabTextColors(getResources().getColor(R.color.colorBlack), getResources().getColor(R.color.colorPrimaryLight));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    public final void setupTabDividers(){
        // The TabLayout's first child is taken as the strip holding the tab views; if it is not a
        // LinearLayout, no dividers are drawn.
        View slidingTabStrip = mTabLayout.getChildAt(0);
        if (slidingTabStrip instanceof LinearLayout) {
            LinearLayout vg = (LinearLayout) slidingTabStrip;
            vg.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable dividerDrawable = new GradientDrawable();
            dividerDrawable.setColor(getResources().getColor(R.color.colorWhite));
            // A 2 by 1 pixel white drawable is shown only between tabs, with 10 pixels of divider
            // padding.
            dividerDrawable.setSize(2, 1);
            vg.setDividerPadding(10);
            vg.setDividerDrawable(dividerDrawable);
        }
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.choose_seat);
        // The navigation arrow calls onBackPressed, so it also clears the shared seat selection.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
