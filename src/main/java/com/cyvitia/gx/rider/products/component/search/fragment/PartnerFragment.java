/*
 * Shows the province's partner places in a list and, when one is tapped, hands its address and
 * coordinates to the hosting search activity as the search result. The PartnerAdapter is given
 * this fragment as its listener, so taps and loading state come back through onCompanySelected and
 * setLoadingVisibility.
 */
package com.cyvitia.gx.rider.products.component.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.component.search.fragment.adapter.PartnerAdapter;
import com.cyvitia.gx.server.api2_1.model.store.CategoryCompany;

import unnamed.AdapterListener;

/**
 * The partners tab of the place search: the partner places of the province; a tapped one is the
 * place the search returns.
 */
public class PartnerFragment extends Fragment implements AdapterListener {
    public RecyclerView mRecyclerViewPartner;
    public TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner, container, false);
        // Binding fills the view fields, so it has to come before the RecyclerView is configured.
        ButterKnife.bind(this, view);
        mRecyclerViewPartner.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPartner.setAdapter(new PartnerAdapter(this));
        return view;
    }

    /**
     * The host must be a CustomSearchActivity or the cast fails; the first argument of the result
     * is passed as null.
     */
    @Override
    public void onCompanySelected(CategoryCompany company) {
        ((CustomSearchActivity) getContext()).setPlaceResult(null, company.address, company.latitude, company.longitude);
    }

    /** Shown while the list has nothing to offer. */
    @Override
    public void setLoadingVisibility(int visibility) {
        // The visibility constant goes to the empty text unchanged.
        txtEmpty.setVisibility(visibility);
    }
}
