/*
 * Lists drop-off addresses in a vertical RecyclerView and records the one the rider taps.
 * onCreateView fills the address list and creates a listener that stores the choice in
 * AppState.ticketRequest.end_address. It then builds the adapter around that listener and sets up
 * the list. When a pick-up address is also set, the listener marks the selection confirmed and
 * finishes the hosting activity.
 */
package com.cyvitia.gx.rider.products.ticket.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.activity.TicketPickLocationActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressSelectListener;
import unnamed.Address2;
import unnamed.AppState;
import unnamed.PickUpAdapter;

public class TicketDropOffFragment extends Fragment {
    public RecyclerView dropOff;
    public List<Address2> addresses = new ArrayList<>();
    public PickUpAdapter listAdapter;
    public AddressSelectListener addressSelectListener;
    public PickUpAdapter dropOffAdapter;
    public TicketPickLocationActivity locationActivity = new TicketPickLocationActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_fragment_drop_off, container, false);
        ButterKnife.bind(this, view);
        loadSampleAddresses();
        addressSelectListener = new AddressSelectListener() {
            @Override
            public void onAddressSelected(String value) {
                AppState.ticketRequest.end_address = value;
                // The screen closes only once both ends are set; markConfirmed sets
                // AppState.confirm to "OK", which BookingSeatFragment reads in its next onResume.
                if (AppState.ticketRequest.start_address != "" && AppState.ticketRequest.end_address != "") {
                    locationActivity.markConfirmed();
                    getActivity().finish();
                }
                String test = "TicketDropOffFragment:value= " + AppState.ticketRequest.end_address;
            }
        };
        // dropOffAdapter is the adapter actually shown; listAdapter is set to null so that
        // updateAdapter takes its setup branch.
        dropOffAdapter = new PickUpAdapter(getContext(), addressSelectListener, addresses);
        listAdapter = null;
        updateAdapter();
        return view;
    }

    /**
     * Uses a vertical linear layout with default item animations and shows dropOffAdapter.
     */
    public void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        dropOff.setLayoutManager(layoutManager);
        dropOff.setItemAnimator(new DefaultItemAnimator());
        dropOff.setAdapter(dropOffAdapter);
    }

    public void updateAdapter() {
        // On the first call for each created view only this branch runs, and it creates the adapter
        // and the RecyclerView setup.
        if (listAdapter == null) {
            listAdapter = new PickUpAdapter(getActivity(), addressSelectListener, addresses);
            setupRecyclerView();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds four fixed entries, each Address2 built from its full display text.
     */
    public void loadSampleAddresses() {
        addresses.add(new Address2("1 Example Street, Sample Ward, Demo City, Testland"));
        addresses.add(new Address2("12 Example Street, Placeholder Ward, Demo City, Testland"));
        addresses.add(new Address2("59/7, Sample Lane, Demo City, Testland"));
        addresses.add(new Address2("123, Mock Ward, Demo City, Testland"));
    }
}
