package com.cyvitia.gx.rider.products.ticket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitia.gx.rider.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class TicketUtilitiesFragment extends Fragment {


    /**
     * The framework recreates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public TicketUtilitiesFragment() {
        // Required empty public constructor
    }


    /**
     * Inflates a static layout only. No views are bound and no state is kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.ticket_fragment_utilities, container, false);
    }

}
