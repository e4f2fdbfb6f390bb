/*
 * Shows ticket bookings as history rows and passes taps back to the owner through
 * OnItemClickListener rather than opening a screen itself. The adapter holds the TicketItem list,
 * which setItems replaces and addItems extends. onBindViewHolder fills in the time, route and
 * price, plus a status label and badge chosen by a switch on the ticket status. getItemLabel lets
 * the owner read a row's label by the same position it receives in onItemClick.
 */
package com.cyvitia.gx.rider.history.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeFormatter;
import unnamed.TicketItem;

public class TicketHistoryAdapter extends RecyclerView.Adapter<TicketHistoryAdapter.TicketHistoryViewHolder> {

    public Context mContext;
    /**
     * Receives the adapter position of each tapped row. It must be non-null, since it is called
     * without a check.
     */
    public OnItemClickListener listener;

    public List<TicketItem> items;


    /**
     * Both arguments are kept as given. mContext is used to inflate rows and read status strings.
     */
    public TicketHistoryAdapter(Context mContext, OnItemClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
        items = new ArrayList<>();


    }

    public void setItems(List<TicketItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<TicketItem> ticketHistories) {
        this.items.addAll(ticketHistories);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TicketHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, so mContext's theme applies to
        // the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ticket_item_ticket_history, parent, false);
        return new TicketHistoryViewHolder(view);
    }

    /**
     * Returns the label of the item at position. An index outside 0 to getItemCount() minus one
     * throws.
     */
    public String getItemLabel(int position){
        return items.get(position).getLabel();
    }

    @Override
    public void onBindViewHolder(@NonNull TicketHistoryViewHolder holder, final int position) {

        holder.tvTime.setText(TimeFormatter.format(items.get(position).getRequestTime()));
        holder.tvPickUp.setText(items.get(position).getStartAddress());
        holder.tvDropOff.setText(items.get(position).getEndAddress());
        // The price is shown in thousands, rounded to nearest: 250,000 becomes "250k VND".
        holder.tvCost.setText(Math.round(items.get(position).getPrice() / 1000.0F) + "k VND");
        // The discount view always reads "0k VND" for tickets.
        holder.tvDiscount.setText("0k VND");
        // Empty by default, so a status the switch does not list shows no text. A null status
        // skips both the switch and the text update.
        String statusString = "";
        if (items.get(position).getStatus() != null) {

            switch (items.get(position).getStatus()) {
                case WAIT_TO_ACCEPT_BY_DRIVER:
                case WAIT_TO_ACCEPT_BY_DRIVER_TIME_OUT:
                    statusString = mContext.getString(R.string.history_status_wait_to_accept_by_driver_time_out);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                // BOOKING and the in-progress states DRIVER_ARRIVING and ON_RIDE use the waiting
                // badge. The last two reuse the express history strings.
                case BOOKING:
                    statusString = mContext.getString(R.string.ticket_history_status_booking);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                case DRIVER_ARRIVING:
                    statusString = mContext.getString(R.string.express_history_status_driver_arriving);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                case ON_RIDE:
                    statusString = mContext.getString(R.string.express_history_status_on_ride);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_waiting);
                    break;
                case COMPLETED:
                case COMPLETED_SUBMIT_BY_RIDER:
                    statusString = mContext.getString(R.string.history_status_completed);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_success);
                    break;
                case CANCEL_DRIVER_ARRIVING_BY_RIDER:
                    statusString = mContext.getString(R.string.history_status_cancel_by_rider);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_cancel);
                    break;
                case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
                    statusString = mContext.getString(R.string.history_status_cancel_by_driver);
                    holder.tvStatus.setBackgroundResource(R.drawable.status_button_cancel);
                    break;
            }

            holder.tvStatus.setText(statusString);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position captured when the row was bound.
                listener.onItemClick(position);
            }
        });
    }

    public class TicketHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvStatus;
        public TextView tvTime;
        public TextView tvPickUp;
        public TextView tvDropOff;
        public TextView tvCost;
        public TextView tvDiscount;

        public TicketHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * The owner implements this to react to a row tap, given the row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
