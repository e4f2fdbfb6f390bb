/*
 * Shows four fixed pickup addresses in a vertical RecyclerView. When one is chosen through the
 * listener, it is written to AppState.ticketRequest.start_address and the host activity closes.
 * onCreateView binds the view, builds the listener, fills the list and then hands everything to
 * updateAdapter, which attaches the list on its first run.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ticket.activity.TicketPickLocationActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressSelectListener;
import unnamed.Address2;
import unnamed.AppState;
import unnamed.PickUpAdapter;

public class TicketPickUpFragment extends Fragment {
    @BindView(R.id.pick_up_fragment)
    public RecyclerView pickUp;

    /**
     * Two adapter fields are kept: updateAdapter creates adapter on its first call and notifies it
     * on later calls, while setupRecyclerView attaches pickUpAdapter, the instance built in
     * onCreateView.
     */
    public PickUpAdapter adapter;
    public PickUpAdapter pickUpAdapter;
    /**
     * Both adapters are built over this list, and it lives as long as the fragment instance, so it
     * survives view recreation.
     */
    public List<Address2> addresses = new ArrayList<>();
    public TicketPickLocationActivity pickLocationActivity = new TicketPickLocationActivity();
    public AddressSelectListener addressListener;


    public TicketPickUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_fragment_pick_up, container, false);
        // Binding must come before updateAdapter, since setupRecyclerView reads pickUp.
        ButterKnife.bind(this, view);



        addressListener = new AddressSelectListener() {
            @Override
            public void onAddressSelected(String value) {
                AppState.ticketRequest.start_address= value;
                if(AppState.ticketRequest.start_address!="") {
                    pickLocationActivity.markConfirmed();
                    // Ends the host activity right after a selection; the chosen value stays in
                    // AppState.
                    getActivity().finish();
                }
                String log="TicketPickUpFragment:value= "+AppState.ticketRequest.start_address;
            }
        };

        // Runs before the adapter is built, so the list already holds its entries.
        loadAddresses();

        pickUpAdapter=  new PickUpAdapter(getContext(),addressListener,addresses);
        updateAdapter();
        return view;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pickUp.setLayoutManager(layoutManager);
        pickUp.setItemAnimator(new DefaultItemAnimator());
        // pickUpAdapter has to be assigned before this runs, or the list gets a null adapter.
        pickUp.setAdapter(pickUpAdapter);
    }

    /**
     * The first call creates the adapter and wires up the RecyclerView. Later calls refresh the
     * data and wire up a newly created RecyclerView.
     */
    public void updateAdapter() {
        if(adapter == null) {
            adapter = new PickUpAdapter(getActivity(),addressListener,addresses);
            setupRecyclerView();
        } else {
            // A view freshly inflated by onCreateView has no adapter yet, so it is wired up again
            // here.
            if(pickUp.getAdapter() == null) {
                setupRecyclerView();
            }
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Appends without clearing, so each call grows the list by four; a second onCreateView on the
     * same instance shows eight rows.
     */
    public void loadAddresses() {
        addresses.add(new Address2("1 Tô Ký, Tân Chánh Hiệp, Hồ Chí Minh, Việt Nam"));
        addresses.add(new Address2("12 Tô Ký, Trường Chinh, Hồ Chí Minh, Việt Nam"));
        addresses.add(new Address2("59/7, Lữ hiệp, Hồ Chí Minh, Việt Nam"));
        addresses.add(new Address2("123, Tân Định, Hồ Chí Minh, Việt Nam"));
    }
}
