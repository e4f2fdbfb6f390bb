/*
 * Shows express fare records as history rows and opens a detail screen for the tapped one.
 * setItems or addItems fills the FoodEstimate-free list of FareEstimate items, getItemCount
 * reports its size to RecyclerView, and onBindViewHolder reads the item at each position to fill
 * the six views found by the holder's ButterKnife binding.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.activity.ExpressHistoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.FareEstimate;
import unnamed.TimeFormatter;

public class ExpressHistoryAdapter extends RecyclerView.Adapter<ExpressHistoryAdapter.ItemHistoryViewHolder> {


    public Context mContext;

    public List<FareEstimate> items;

    public ExpressHistoryAdapter(Context context) {
        this.mContext = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends records after those already shown, and the whole list is redrawn. A null list throws
     * from addAll.
     */
    public void addItems(List<FareEstimate> expressHistory) {
        this.items.addAll(expressHistory);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given list's elements, then redraws everything.
     */
    public void setItems(List<FareEstimate> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ItemHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_item_express_history, parent, false);
        return new ItemHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHistoryViewHolder holder, final int position) {
        // The status text comes from a shared lookup keyed by the record's status. A status with
        // no entry shows an empty label.
        if (AppState.statusLabels.getStatusTextMap().get(items.get(position).status) == null) {
            holder.tvStatus.setText("");
        } else {
            holder.tvStatus.setText(AppState.statusLabels.getStatusTextMap().get(items.get(position).status));
        }
        holder.tvTime.setText(TimeFormatter.format(items.get(position).request_time));
        holder.tvPickUp.setText(items.get(position).estimateStartAddress);
        // The drop-off is the end address of the last of the record's items. With no items this
        // view is not touched.
        if (items.get(position).items.size() > 0) {
            holder.tvDropOff.setText(items.get(position).items.get(items.get(position).items.size() - 1).endAddress);
        }
        // Amounts are shown in thousands, rounded to nearest: 45,600 gives 45.6, then 46, shown as
        // "46k VND". 12,500 rounds up to 13.
        holder.tvCost.setText(Math.round(items.get(position).total_charged.doubleValue() / 1000.0) + "k VND");
        holder.tvDiscount.setText(Math.round(items.get(position).promo_cost.doubleValue() / 1000.0) + "k VND");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExpressHistoryDetailActivity.class);
                // The record id goes in the extra keyed "mIdRequest", and the detail screen is
                // started from mContext.
                intent.putExtra("mIdRequest", items.get(position).request_id);
                mContext.startActivity(intent);
            }
        });


    }

    public static class ItemHistoryViewHolder extends RecyclerView.ViewHolder {


        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvPickUp;
        public TextView tvDropOff;
        public TextView tvCost;
        public TextView tvDiscount;

        public ItemHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
