/*
 * Displays rental trip records as history rows and opens RentHistoryDetailActivity for the tapped
 * one. The adapter keeps its own list of RentHistoryItem, which setItems fills and addItems
 * extends. onBindViewHolder maps the record at each position onto the holder's six text views.
 * Unlike the other adapters here, it takes no Context and uses the row view's context for strings
 * and navigation.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.activity.RentHistoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.RentHistoryItem;
import unnamed.TimeFormatter;

public class RentHistoryAdapter extends RecyclerView.Adapter<RentHistoryAdapter.ItemHistoryHolder> {

    public List<RentHistoryItem> items = new ArrayList<>();

    /**
     * Discards the current rows and copies the new ones in before a full redraw.
     */
    public void setItems(List<RentHistoryItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Adds records at the end without removing any, and every row is redrawn.
     */
    public void addItems(List<RentHistoryItem> rentHistories) {
        this.items.addAll(rentHistories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_item_rent_history, parent, false);
        return new ItemHistoryHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ItemHistoryHolder holder, int position) {
        // The status map yields a string resource id, which is resolved through the row's context.
        // An unmapped status clears the label.
        if (items.get(position).status != null) {
            Integer label = AppState.statusLabels.getStatusTextMap().get(items.get(position).status);
            holder.tvStatus.setText(label == null ? null : holder.itemView.getContext().getString(label));
        }
        // The cost comes from estimateFare, not a charged amount, and is divided by 1000 and
        // rounded: 150,000 shows "150k VND".
        holder.tvCost.setText(Math.round(items.get(position).estimateFare / 1000.0F) + "k VND");
        // The discount is rounded the same way from promo_cost: 7,499 gives 7.499, shown as "7k
        // VND".
        holder.tvDiscount.setText(Math.round(items.get(position).promo_cost.doubleValue() / 1000.0) + "k VND");
        holder.tvTime.setText(TimeFormatter.format(items.get(position).request_time));
        holder.tvPickUp.setText(items.get(position).start_address);
        // The drop-off is the last destination. An empty destination list clears the text.
        holder.tvDropOff.setText(items.get(position).listDestinationAddress.size() == 0 ? null
                : items.get(position).listDestinationAddress.get(items.get(position).listDestinationAddress.size() - 1).end_address);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view's context starts the detail screen and passes the record id as
                // the "mIdRequest" extra.
                Intent intent = new Intent(v.getContext(), RentHistoryDetailActivity.class);
                intent.putExtra("mIdRequest", items.get(position).request_id);
                v.getContext().startActivity(intent);
            }
        });
    }

    public static class ItemHistoryHolder extends RecyclerView.ViewHolder {

        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvPickUp;
        public TextView tvDropOff;
        public TextView tvCost;
        public TextView tvDiscount;

        public ItemHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }
}
