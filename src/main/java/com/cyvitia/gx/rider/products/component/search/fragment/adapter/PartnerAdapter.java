/*
 * Lists partner companies for the current province in a RecyclerView and reports a tapped company
 * to an AdapterListener. The constructor starts a fetch through ApiClient, and the callback
 * replaces the companies list and refreshes the rows. The callback also tells the listener whether
 * to show its loading view. Each row shows the Lao or English company name, chosen once from the
 * locale at construction, plus the address. The list, the listener and the name choice are all
 * fields shared by the callback, the binder and the click handler.
 */
package com.cyvitia.gx.rider.products.component.search.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.server.api2_1.model.store.CategoryCompany;

import java.util.List;

import unnamed.AdapterListener;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.LocaleUtils;
import unnamed.PartnerResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.PartnerHolder> {

    public static String TAG = "PartnerAdapter";
    public List<CategoryCompany> companies;
    public AdapterListener listener;
    /**
     * This is read once in the constructor, so a later change of locale does not switch the names
     * already shown.
     */
    public boolean useLaoName;

    public class PartnerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mImgMarker;
        public TextView mTextName;
        public TextView mTextAddress;

        public PartnerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CategoryCompany company = companies.get(getAdapterPosition());
            // The listener gets the company at the row's current adapter position.
            listener.onCompanySelected(company);
        }
    }

    public PartnerAdapter(AdapterListener listener) {
        // The fetch starts before listener is assigned. The callback reads listener, so it must be
        // set by the time the callback runs.
        loadPartners();
        this.listener = listener;
        useLaoName = LocaleUtils.isLaoLocale();
    }

    @Override
    public int getItemCount() {
        // companies stays null until a successful response, so the list shows zero rows until
        // then.
        return companies != null ? companies.size() : 0;
    }

    @Override
    public PartnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_place_autocomleted, parent, false);
        return new PartnerHolder(view);
    }


    @Override
    public void onBindViewHolder(PartnerHolder holder, int position) {
        CategoryCompany company = companies.get(position);
        // Only the name depends on the locale; the address field is the same in both branches.
        if (useLaoName) {
            holder.mTextName.setText(company.name_lo);
            holder.mTextAddress.setText(company.address);
        } else {
            holder.mTextName.setText(company.name_en);
            holder.mTextAddress.setText(company.address);
        }
    }

    public final void loadPartners() {
        // With no current address, no request is made. companies stays null and the listener's
        // loading view is never changed.
        if (AppState.currentAddress != null) {
            // The province code is turned into a String by concatenating it with an empty string.
            new ApiClient().fetchPartners(AppState.currentAddress.province.code + "", "", new ResponseCallback() {
                @Override
                public void onResponse(ResponseStatus status, Object response, int statusCode) {
                    switch (status) {
                        case SUCCESS:
                            PartnerResponse responseCase = (PartnerResponse) response;
                            // The whole list is replaced rather than merged, and
                            // notifyDataSetChanged redraws every row from it.
                            companies = responseCase.getResult().content;
                            notifyDataSetChanged();
                            // An empty result keeps the loading view visible, and a non-empty one
                            // hides it. For example, 0 companies gives VISIBLE and 3 companies
                            // gives GONE.
                            if (companies.size() == 0) {
                                listener.setLoadingVisibility(View.VISIBLE);
                            } else {
                                listener.setLoadingVisibility(View.GONE);
                            }
                            break;
                        // On a failure or a network problem the previous list is kept and the
                        // loading view is shown.
                        case FAIL:
                            listener.setLoadingVisibility(View.VISIBLE);
                            break;
                        case NETWORK_PROBLEM:
                            listener.setLoadingVisibility(View.VISIBLE);
                            break;
                    }
                }
            });
        }
    }


}
