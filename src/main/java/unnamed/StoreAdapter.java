/*
 * Binds a list of Place objects to RecyclerView rows inflated from food_item_store, showing each
 * place's English name, address and distance. The adapter keeps the caller's list itself, so
 * changes to it appear once the owner notifies the adapter. Row taps go from each view holder to
 * the OnItemClickListener with the row's adapter position.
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
 * The stores of StoreListFragment, a row each in the order of the list, with their distance.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * Receives the tapped row's position, which indexes the places list as it is bound at tap
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public Context context;
    public List<Place> places;
    public OnItemClickListener listener;

    public StoreAdapter(Context context, List<Place> places, OnItemClickListener listener) {
        this.context = context;
        this.places = places;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StoreViewHolder(LayoutInflater.from(context).inflate(R.layout.food_item_store, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, int position) {
        Place place = places.get(position);
        holder.nameView.setText(place.nameEn);
        holder.addressView.setText(place.address);
        // Formats the distance with one decimal in the default locale, so 3.14159 gives "3.1 km";
        // the value is shown as kilometres with no conversion.
        holder.distanceView.setText(String.format("%.1f km", place.distance));
    }

    @Override
    public int getItemCount() {
        return places.size();
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            distanceView = itemView.findViewById(R.id.tv_distance);
            // The listener is set once per holder at creation, and the position is read at tap
            // time, so a recycled row reports its current row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
