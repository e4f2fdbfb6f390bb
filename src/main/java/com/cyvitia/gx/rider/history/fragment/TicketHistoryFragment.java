/*
 * Inflates the ticket history layout, finds its tab layout and view pager, and connects them
 * through a TicketHistoryPagerAdapter built on this fragment's child fragment manager.
 * onCreateView must assign both views before it calls setupViewPager, which dereferences them.
 */
package com.cyvitia.gx.rider.history.fragment;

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

import unnamed.TicketHistoryPagerAdapter;

public class TicketHistoryFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public View rootView;

    public final void setupViewPager() {
        FragmentManager fm = getChildFragmentManager();

        TicketHistoryPagerAdapter adapter = new TicketHistoryPagerAdapter(fm, getActivity());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Unselected tab text is black and the selected tab uses colorPrimary. getResources()
        // needs the fragment to be attached, which it is while onCreateView runs.
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.colorPrimary));
        // Swiping between pages also moves the tab indicator and selection.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ticket_fragment_history, container, false);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

        setupViewPager();

        return rootView;
	
	}
}
