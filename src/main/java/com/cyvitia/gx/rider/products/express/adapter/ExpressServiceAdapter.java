/*
 * Shows the express services held in AppState.expressServices as a RecyclerView list with one row
 * selected. The constructor fills that shared list from a service response only when the list is
 * null or empty. Every other method reads the list, so the adapter must be constructed before rows
 * are counted or bound. Changing the selection or the fare estimate calls notifyDataSetChanged,
 * and onBindViewHolder then paints only the selected row in the primary color with its fare. Row
 * taps and detail taps go out through the two listener interfaces.
 */
package com.cyvitia.gx.rider.products.express.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.Product;
import unnamed.ProductImageResolver;
import unnamed.ServiceItem;
import unnamed.ServiceListResponse;

public class ExpressServiceAdapter extends RecyclerView.Adapter<ExpressServiceAdapter.ItemServiceHolder> {

    public SelectionListener selectionListener;
    public DetailClickListener detailListener;
    public Context context;
    /**
     * Row drawn as selected; it starts at the first row before any selection is made.
     */
    public int selectedPosition = 0;

    /**
     * Zero means no estimate, and the selected row then hides its cost text.
     */
    public double estimatedFare = 0;

    public ExpressServiceAdapter(Context context, SelectionListener selectionListener,
                                 DetailClickListener detailListener, ServiceListResponse result) {
        this.context = context;
        this.selectionListener = selectionListener;
        this.detailListener = detailListener;
        // The shared service list is only built once from the response
        if (AppState.expressServices == null || AppState.expressServices.size() == 0) {
            AppState.expressServices = new ArrayList<>();
            // Each product becomes a ServiceItem marked enabled, with its image looked up from
            // name_en. The response order is kept, so row positions match content indices.
            for (int i = 0; i < result.getResult().content.size(); ++i) {
                Product product = result.getResult().content.get(i);
                AppState.expressServices.add(new ServiceItem(
                        ProductImageResolver.getImageResource(context, product.name_en),
                        product.name_en,
                        product.name_lo,
                        true,
                        product.product_code
                ));
            }
        }

    }

    /**
     * Selects the first enabled service. If none is enabled or the list is empty, position 0 is
     * used, and the selection listener is still notified through setSelectedPosition.
     */
    public void selectDefault() {
        int k = 0;
        for (int i = 0; i < AppState.expressServices.size(); ++i) {
            if (AppState.expressServices.get(i).isEnabled()) {
                k = i;
                break;
            }
        }
        setSelectedPosition(k);
    }

    @Override
    public int getItemCount() {
        return AppState.expressServices.size();
    }

    public double getEstimatedFare() {
        return estimatedFare;
    }

    @NonNull
    @Override
    public ExpressServiceAdapter.ItemServiceHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.express_item_express_service, viewGroup, false);
        return new ExpressServiceAdapter.ItemServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpressServiceAdapter.ItemServiceHolder viewHolder, final int position) {

        viewHolder.txtService.setText(AppState.expressServices.get(position).getDisplayName());
        // The handler keeps the position from bind time. The listener is told before
        // selectedPosition changes, so getSelectedPosition inside the callback still returns the
        // previous row; notifyDataSetChanged then redraws every row so the old one loses its
        // highlight.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectionListener.onServiceSelected(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        // The detail icon and its surrounding layout both report the same position to the detail
        // listener.
        viewHolder.imgDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailListener.onDetailClicked(position);
            }
        });
        viewHolder.lnDetailService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailListener.onDetailClicked(position);
            }
        });
        if (selectedPosition == position) {
            viewHolder.txtService.setTextColor(context.getResources().getColor(R.color.colorPrimary_new));
            viewHolder.txtCost.setTextColor(context.getResources().getColor(R.color.colorPrimary_new));
            // The fare is shown in thousands, rounded to the nearest whole number: 25400 gives
            // 25.4 and "25k VND", and 25600 gives "26k VND". A fare of exactly zero hides the cost
            // instead.
            if (estimatedFare != 0) {
                viewHolder.txtCost.setText(Math.round(estimatedFare / 1000) + "k VND");
                viewHolder.txtCost.setVisibility(View.VISIBLE);
            } else
                viewHolder.txtCost.setVisibility(View.GONE);
            viewHolder.imgService.setImageResource(AppState.expressServices.get(position).getImageResId());
        } else {
            viewHolder.txtService.setTextColor(context.getResources().getColor(R.color.colorBlack));
            viewHolder.txtCost.setTextColor(context.getResources().getColor(R.color.colorBlack));
            viewHolder.txtCost.setVisibility(View.GONE);
            viewHolder.imgService.setImageResource(AppState.expressServices.get(position).getImageResId());
        }
    }

    /**
     * Also stores the fare on AppState.expressRequest, which must be non-null here.
     */
    public void setEstimatedFare(double estimatedFare) {
        this.estimatedFare = estimatedFare;
        AppState.expressRequest.estimate_fare = estimatedFare;
        notifyDataSetChanged();
    }

    /**
     * Unlike a row tap, this updates the field before the listener runs, so the listener already
     * sees the new position.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        selectionListener.onServiceSelected(selectedPosition);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * ButterKnife.bind fills the view fields from the row layout, and rootView is the whole row,
     * which takes the row tap.
     */
    public static class ItemServiceHolder extends RecyclerView.ViewHolder {
        public ImageView imgDetail;
        public ImageView imgService;
        public LinearLayout lnDetailService;
        public TextView txtCost;
        public TextView txtService;
        public View rootView;

        public ItemServiceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    public interface DetailClickListener {
        void onDetailClicked(int position);
    }

    public interface SelectionListener {
        void onServiceSelected(int position);
    }
}
