/*
 * Binds a list of RideRequest objects to rows of ride_item_ride_history. onCreateViewHolder
 * inflates a row, and its holder finds the three text views once. onBindViewHolder then fills them
 * with the formatted request time and the two addresses. A tap goes from the row through the
 * holder to the listener set with setOnItemClickListener, carrying the row's adapter position.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitia.gx.rider.R;

import java.util.List;

/**
 * The rides of the ride history, a row each: when, from and to; a tap goes to the listener.
 */
public class RideHistoryAdapter extends RecyclerView.Adapter<RideHistoryAdapter.RideViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    /**
     * Held by reference, so after changing the list the caller must notify the adapter to keep
     * getItemCount and the shown rows in step.
     */
    public List<RideRequest> rides;
    public OnItemClickListener listener;

    public RideHistoryAdapter(Context context, List<RideRequest> rides) {
        this.context = context;
        this.rides = rides;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new RideViewHolder(LayoutInflater.from(context).inflate(R.layout.ride_item_ride_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RideViewHolder holder, int position) {
        RideRequest ride = rides.get(position);
        // Only request_time goes through TimeFormatter; the addresses are shown as stored.
        holder.timeView.setText(TimeFormatter.format(ride.request_time));
        holder.pickUpView.setText(ride.start_address);
        holder.dropOffView.setText(ride.end_address);
    }

    @Override
    public int getItemCount() {
        return rides.size();
    }

    public class RideViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView pickUpView;
        public TextView dropOffView;

        public RideViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            pickUpView = itemView.findViewById(R.id.tv_pick_up);
            dropOffView = itemView.findViewById(R.id.tv_drop_off);
            // The listener field is read at tap time, not when the holder is made, so a listener
            // set after rows exist still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or before layout, and that value is passed on as it is.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
