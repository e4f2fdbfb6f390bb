/*
 * Lists food orders as history rows and opens FoodHistoryDetailActivity for a tapped row. Each row
 * shows a status badge, the time, the store and delivery addresses, and the cost and discount.
 * setItems loads the ProductInfo records and addItems appends to them. onBindViewHolder turns each
 * record into text, picking the status label and badge background by a switch on the order status.
 * The holder's views come from its ButterKnife binding.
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
import com.cyvitia.gx.rider.history.activity.FoodHistoryDetailActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductInfo;
import unnamed.TimeFormatter;

public class FoodHistoryAdapter extends RecyclerView.Adapter<FoodHistoryAdapter.FoodItemHistoryViewHolder> {

    /**
     * Owned by the adapter: the elements of callers' lists are copied into it, and the callers'
     * lists themselves are not kept.
     */
    public List<ProductInfo> items = new ArrayList<>();
    public Context context;

    public FoodHistoryAdapter(Context context) {
        this.context = context;
    }



    /**
     * Clears and refills the list, so earlier rows disappear, then rebinds every row.
     */
    public void setItems(List<ProductInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends more orders after the current ones and redraws all rows.
     */
    public void addItems(List<ProductInfo> foodHistory) {
        this.items.addAll(foodHistory);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FoodItemHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.food_item_food_history, parent, false);
        return new FoodItemHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FoodItemHistoryViewHolder holder, int position) {
        ProductInfo item = items.get(position);
        // Float division and rounding to nearest int: 38,400 becomes 38.4, shown as "38k VND".
        holder.tvCost.setText(Math.round(item.totalCost / 1000.0F) + "k VND");
        holder.tvDiscount.setText(Math.round(item.promoCost / 1000.0F) + "k VND");
        holder.tvTime.setText(TimeFormatter.format(item.requestTime));
        // item.store must be non-null here, or binding throws.
        holder.tvPickUp.setText(item.store.address);
        holder.tvDropOff.setText(item.endAddress);

        // Starts empty, so a null status, or one the switch does not list, shows no text. In those
        // cases the badge background is left as the view already had it.
        String statusString = "";
        if (item.status != null) {
            switch (item.status) {
                // Waiting for a driver and its time-out share one label and the waiting badge.
                case WAIT_TO_ACCEPT_BY_DRIVER:
                case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                    statusString = context.getString(R.string.history_status_wait_to_accept_by_driver_time_out);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                case DRIVER_ARRIVING_FROM_STORE_TO_RIDER:
                    statusString = context.getString(R.string.food_history_status_driver_arriving);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                case DRIVER_ARRIVING_TO_STORE:
                    statusString = context.getString(R.string.food_history_status_driver_arriving_store);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                // Both completion states use the completed label and the success badge.
                case COMPLETED:
                case COMPLETED_SUBMIT_BY_RIDER:
                    statusString = context.getString(R.string.history_status_completed);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_success);
                    break;
                case CANCEL_DRIVER_ARRIVING_BY_RIDER:
                    statusString = context.getString(R.string.history_status_cancel_by_rider);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_cancel);
                    break;
                case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                    statusString = context.getString(R.string.history_status_cancel_by_driver);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_cancel);
                    break;
            }
        }
        holder.tvStatus.setText(statusString);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FoodHistoryDetailActivity.class);
                // requestId is a string that must parse as an int. Otherwise parseInt throws when
                // the row is tapped, not when it is bound.
                intent.putExtra("mIdRequest", Integer.parseInt(item.requestId));
                context.startActivity(intent);
            }
        });

    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills its six text fields in the constructor.
     */
    public class FoodItemHistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvPickUp;
        public TextView tvDropOff;
        public TextView tvCost;
        public TextView tvDiscount;

        public FoodItemHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
