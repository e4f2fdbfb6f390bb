package com.cyvitia.gx.rider.history.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseFragment;

import unnamed.RideHistoryPagerAdapter;

/**
 * Ride history main page
 */

public class RideHistoryFragment extends BaseFragment {

    /**
     * Kept so setupViewPager can find the pager and tabs after inflation.
     */
    public View rootView;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Initiate the view pager and attach it to the tabs
     */
    public final void setupViewPager() {
        // Needs rootView, so this must run only after onCreateView has inflated the layout.
        viewPager = (ViewPager) rootView.findViewById(R.id.container);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);

        // Uses this fragment's child fragment manager; getActivity() must still be non-null for
        // the adapter, and it is while onCreateView runs.
        FragmentManager fragmentManager = getChildFragmentManager();

        RideHistoryPagerAdapter adapter = new RideHistoryPagerAdapter(fragmentManager, getActivity());
        viewPager.setAdapter(adapter);
        // Tab titles come from the pager adapter, so the adapter is set before the tabs are
        // linked.
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tabs show black text and the selected tab shows the blue colour.
        tabLayout.setTabTextColors(Color.BLACK, Color.rgb(2, 135, 255));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.ride_fragment_ride_history, container, false);
        setupViewPager();

        return rootView;
    }
}
