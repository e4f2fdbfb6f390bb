/*
 * Shows one group of ride products as a horizontal list, each item with its name, icon, price and
 * discount badge. The fragment reads the group name, the group's products and the group's offset
 * into the global AppState.products list from its arguments, then builds the list adapter. Each
 * item turns its adapter position into a global product index by adding that offset. After a
 * layout pass, a one-shot listener selects the group's stored item. Selecting an item writes
 * shared state into AppState and SelectionUtils and tells the HomeMapActivity host, while refresh
 * calls rebind every item so prices are read again.
 */
package com.cyvitia.gx.rider.products.ride.products.move;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitia.gx.core.util.FareUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.ride.home.HomeMapActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.io.Serializable;
import java.util.List;

import unnamed.AppState;
import unnamed.CompanyInfo;
import unnamed.EstimatePriceResponse;
import unnamed.Product;
import unnamed.SelectionUtils;
import unnamed.ServiceGroup;
import unnamed.ServiceIconResolver;
import unnamed.TicketType;

/**
 * Its holders cast getActivity() to HomeMapActivity, so it must be hosted by that activity.
 */
public class ServicePageFragment extends BaseFragment {

    @BindView(R.id.list_service_type)
    RecyclerView mRecyclerViewServiceType;
    @BindView(R.id.txt_trip_fare_note)
    TextView mTxtTripFareNote;
    /**
     * Products of this group only, in display order; read from the "serviceType" argument.
     */
    private List<Product> serviceTypes;
    private String serviceName;
    private ServiceTypeAdapter adapter;
    /**
     * Goes from false to true the first time any item is bound, and never back; exposed through
     * isInitialized.
     */
    private boolean initialized = false;
    /**
     * Global index in AppState.products of this group's first product; added to adapter positions
     * for price and selection lookups.
     */
    private int firstItemIndex;

    public ServicePageFragment() {
    }

    public static ServicePageFragment newInstance(String serviceName, List<Product> serviceTypes, int firstItemIndex) {
        Bundle args = new Bundle();
        args.putString("serviceName", serviceName);
        // The list is cast to Serializable before it is stored, so the caller's list
        // implementation must be serializable or this cast throws.
        args.putSerializable("serviceType", (Serializable) serviceTypes);
        args.putInt("firstItemIndex", firstItemIndex);
        ServicePageFragment fragment = new ServicePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ride_fragment_service_tab, container, false);
        ButterKnife.bind(this, rootView);
        // Arguments are read only while attached to an activity; otherwise the list stays null and
        // the adapter reports zero items, because setup still runs below.
        if (getActivity() != null) {
            serviceName = getArguments().getString("serviceName");
            serviceTypes = (List<Product>) getArguments().getSerializable("serviceType");
            firstItemIndex = getArguments().getInt("firstItemIndex");
        }
        setup();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setup() {
        setupRecyclerView();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Needs onCreateView to have run first, because the adapter is created there.
     */
    public void setServiceTypes(List<Product> types) {
        adapter.setServiceTypes(types);
        adapter.notifyDataSetChanged();
        // The listener removes itself on its first call, so each call of this method reselects and
        // refreshes once, after the next layout.
        mRecyclerViewServiceType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                selectCurrentItem();
                notifyAdapter();
                mRecyclerViewServiceType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                refreshAdapter();
            }
        });
    }

    /*
        selects the stored item of this group, or the first item if it is not laid out
    */
    public void selectCurrentItem() {
        // The stored position is kept per group name, so each group remembers its own choice.
        int selectedIndex = SelectionUtils.getSelectedPosition(serviceName);
        ServiceTypeViewHolder viewHolder = (ServiceTypeViewHolder) mRecyclerViewServiceType.findViewHolderForAdapterPosition(selectedIndex);
        if (viewHolder != null) {
            viewHolder.select();
        } else {
            // Falls back to position 0 when the stored position has no laid-out holder (off screen
            // or past the end); if neither is laid out, nothing is selected.
            viewHolder = (ServiceTypeViewHolder) mRecyclerViewServiceType.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                viewHolder.select();
            }
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewServiceType.setLayoutManager(linearLayoutManager);

        // The adapter's initial highlight comes from firstItemIndex, so that field must be set
        // before this line, which onCreateView does.
        adapter = new ServiceTypeAdapter(serviceTypes);
        mRecyclerViewServiceType.setAdapter(adapter);

        // Holders exist only after layout, so selection waits for the first global layout and then
        // unregisters itself.
        mRecyclerViewServiceType.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                selectCurrentItem();
                notifyAdapter();
                mRecyclerViewServiceType.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //refreshes the adapter so the prices are recalculated
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Does the same full rebind as refreshAdapter.
     */
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void refreshServiceTypes() {
        // Reuses the current list, so the effect is a full rebind plus a reselect after the next
        // layout.
        setServiceTypes(serviceTypes);
    }

    /*
        shows the price progress bar on every laid out item
    */
    public void showAllProgress() {
        if (mRecyclerViewServiceType != null) {
            // Adapter positions 0 to child count minus one are looked up; positions without a
            // laid-out holder return null and are skipped.
            for (int i = 0; i < mRecyclerViewServiceType.getChildCount(); i++) {
                ServiceTypeViewHolder viewHolder = (ServiceTypeViewHolder) mRecyclerViewServiceType.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    viewHolder.showProgress();
                }
            }
        }
    }

    public void hideAllProgress() {
        for (int i = 0; i < mRecyclerViewServiceType.getChildCount(); i++) {
            ServiceTypeViewHolder viewHolder = (ServiceTypeViewHolder) mRecyclerViewServiceType.findViewHolderForAdapterPosition(i);
            if (viewHolder != null) {
                viewHolder.hideProgress();
            }
        }
    }

    public void onServiceSelected(int index) {
    }

    private class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeViewHolder> {

        List<Product> serviceTypes;
        /**
         * Compared with adapter positions in onBindViewHolder, although it starts from the global
         * offset; with an offset of 3, position 3 of this group is highlighted if it exists.
         */
        private int selectedIndex = firstItemIndex;

        public ServiceTypeAdapter(List<Product> types) {
            serviceTypes = types;
        }

        @Override
        public int getItemCount() {
            // A null list is shown as empty instead of failing.
            return serviceTypes == null ? 0 : serviceTypes.size();
        }

        private void setSelectedIndex(int index) {
            this.selectedIndex = index;
            // Rebinding every item clears the old highlight and draws the new one.
            this.notifyDataSetChanged();
        }

        @Override
        public ServiceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.ride_item_list_service_type, parent, false);
            return new ServiceTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ServiceTypeViewHolder holder, int position) {
            holder.bind(serviceTypes.get(position), position == selectedIndex);
        }

        public void setServiceTypes(List<Product> types) {
            serviceTypes = types;
        }
    }

    private class ServiceTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView priceText;
        TextView discountRatioText;
        FrameLayout discountLayout;
        ImageView iconView;
        ProgressBar progressBar;
        ImageView discountIcon;
        boolean selected = false;
        /**
         * Replaced by the bound product on each bind; updateFare compares its local name.
         */
        Product serviceType = new Product();

        public ServiceTypeViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            nameText = (TextView) view.findViewById(R.id.text_service_type_name);
            priceText = (TextView) view.findViewById(R.id.text_service_type_price);
            iconView = (ImageView) view.findViewById(R.id.image_service_type);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar_service_price);
            discountRatioText = (TextView) view.findViewById(R.id.text_discount_ratio);
            discountLayout = (FrameLayout) view.findViewById(R.id.framLayout_discount);
            discountIcon = (ImageView) view.findViewById(R.id.image_discount_ratio);
        }

        /*
            returns the discount ratio of this item's product
        */
        private Double getDiscountRatio () {
            Double percent = 0.0;
            // With firstItemIndex 3 and adapter position 1, the ratio is read for
            // AppState.products index 4.
            int position = firstItemIndex + getAdapterPosition();
            percent = EstimatePriceResponse.getDiscountRatioProduct(AppState.estimatePrices, AppState.products.get(position).product_code);
            return percent;
        }

        void bind(Product product, boolean isSelected) {
            serviceType = product;
            if (!initialized) {
                initialized = true;
            }
            nameText.setText(product.name_lo);
            // The tag carries the English name so showSelected and showUnselected can pick the
            // matching icon later.
            nameText.setTag(product.name_en);
            // Fare is written before the highlight colors are applied.
            updateFare();
            iconView.setImageResource(ServiceIconResolver.getIconResource(product.name_en, false));
            if (isSelected) {
                showSelected();
            } else {
                showUnselected();
            }
        }

        void select() {
            selected = true;
            // Shared state changes only when SelectionUtils reports this group as selected;
            // otherwise only the host notification below runs.
            if (SelectionUtils.isGroupSelected(serviceName)) {
                SelectionUtils.productSelected = true;
                // Global index: offset plus position; offset 3, position 2 gives product 5.
                AppState.selectedProductIndex = firstItemIndex + getAdapterPosition();
                AppState.currentRequest.estimate_fare = getPrice();

                SelectionUtils.setSelectedPosition(serviceName, getAdapterPosition());
                AppState.selectedPositionInGroup = getAdapterPosition();

                // Groups whose name does not contain the GO_TAXI value reset the company to 0, so
                // getPrice then uses the base product estimate.
                if (!serviceName.contains(ServiceGroup.GO_TAXI.value()))
                    AppState.selectedCompanyIndex = 0;

                String msg = "onSelected: group name: " + serviceName +
                        "\t productSelected: " + AppState.selectedProductIndex;
            }

            if (!AppState.products.isEmpty()) {
                // Reads the product at AppState.selectedProductIndex, which keeps its previous
                // value when this group was not the selected one.
                String name_en = AppState.products.get(AppState.selectedProductIndex).name_en;
                if (getActivity() != null) {
                    ((HomeMapActivity)getActivity()).onProductSelected(name_en);
                }
            }
        }

        /*
            returns the estimated price, taken from the selected company's products when a company is selected
        */
        private Double getPrice() {
            Double price = 0.0;
            int position = firstItemIndex + getAdapterPosition();
            // Company 0 prices the global product; any other company prices its own product list,
            // indexed by adapter position, not by the global index.
            if (AppState.selectedCompanyIndex == 0) {
                price = EstimatePriceResponse.getPriceForProduct(AppState.estimatePrices, AppState.products.get(position).product_code);
            } else {
                try {
                    CompanyInfo company = AppState.companies.get(AppState.selectedCompanyIndex);
                    Product product = AppState.companyProducts.get(company.companyId).get(getAdapterPosition());
                    price = EstimatePriceResponse.getPriceForProduct(AppState.estimatePrices, product.product_code);
                } catch (Exception e) {
                    price = EstimatePriceResponse.getPriceForProduct(AppState.estimatePrices, AppState.products.get(position).product_code);
                }
            }
            return price;
        }

        void updateFare() {
            if (getActivity() != null && ((HomeMapActivity) getActivity()).canShowFare()) {
                Double money = 0.0;

                money = getPrice();
                Double fare = money;
                // The ride company's discount applies only to the product whose local name
                // matches; 50000 minus a 60000 discount gives -10000, clamped to 0.
                if (AppState.rideCompany != null && AppState.rideCompany.product_name_lo.equals(serviceType.name_lo)) {
                    fare = money - AppState.rideCompany.discount_money;
                    if (fare < 0) {
                        fare = 0.0;
                    }
                }

                String priceStr = FareUtils.formatFare(fare);
                priceText.setVisibility(View.VISIBLE);
                mTxtTripFareNote.setVisibility(View.VISIBLE);
                priceText.setText(priceStr);

                //the selected item stores its undiscounted price as the estimate
                if (SelectionUtils.isGroupSelected(serviceName) && SelectionUtils.getSelectedPosition(serviceName) == getAdapterPosition()) {
                    // Only the item at the group's stored position writes it, rounded, so 12345.6
                    // becomes 12346.
                    AppState.currentRequest.estimate_fare = Math.round(money);
                }

                //the discount ratio is shown only for return tickets
                Double percent = getDiscountRatio();
                // With a ratio of 10.0 the badge reads "-10.0%"; ticket types other than RETURN
                // and SINGLE leave the badge as it was.
                if (AppState.currentRequest.ticket_type == TicketType.RETURN) {
                    discountLayout.setVisibility(View.VISIBLE);
                    discountRatioText.setText("-" + String.valueOf(percent) + "%");
                } else if (AppState.currentRequest.ticket_type == TicketType.SINGLE) {
                    discountLayout.setVisibility(View.GONE);
                }
                // The spinner started by showProgress is hidden once a price is written.
                progressBar.setVisibility(View.GONE);
            } else {
                // When fares cannot be shown, the price stays visible but blank.
                priceText.setVisibility(View.VISIBLE);
                mTxtTripFareNote.setVisibility(View.VISIBLE);
                priceText.setText("");
            }

        }

        void showProgress() {
            progressBar.setVisibility(View.VISIBLE);
        }

        void hideProgress() {
            progressBar.setVisibility(View.GONE);
        }

        private void showSelected() {
            int icon = ServiceIconResolver.getIconResource(String.valueOf(nameText.getTag()), true);
            iconView.setImageResource(icon);
            // Selected items grow to 105% over 200 ms; showUnselected scales back to 100% over 300
            // ms.
            iconView.animate().scaleY(1.05F).scaleX(1.05F).setDuration(200L).start();
            nameText.setTextColor(getResources().getColor(R.color.colorPrimary_new));
            priceText.setTextColor(getResources().getColor(R.color.colorPrimary_new));
            discountIcon.setImageResource(R.drawable.ic_hightlight_sale);
        }

        private void showUnselected() {
            int icon = ServiceIconResolver.getIconResource(String.valueOf(nameText.getTag()), false);
            iconView.setImageResource(icon);
            iconView.animate().scaleY(1.0F).scaleX(1.0F).setDuration(300L).start();
            nameText.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
            priceText.setTextColor(getResources().getColor(android.R.color.tab_indicator_text));
            discountIcon.setImageResource(R.drawable.ic_default_sale);
        }

        @Override
        public void onClick(View v) {
            // The flag is cleared just before the test, so every click runs the branch.
            selected = false;
            if (!selected) {
                onServiceSelected(getAdapterPosition());
                // The select step writes the shared selection first; setSelectedIndex then rebinds
                // all items, so the fares read the new selection.
                select();
                adapter.setSelectedIndex(getAdapterPosition());
            }
        }
    }

}
