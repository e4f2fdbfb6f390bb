/*
 * Shows one selectable row per vehicle type in a RecyclerView, with an icon and a localized label,
 * and passes the chosen type's vehicles from AppState.vehicleGroups.vehiclesByType to a
 * RentServiceListener. The three lists are read in parallel by position, so they must match in
 * length and order. The click handler and setSelectedPosition share selectedPosition, where -1
 * means none. Either one redraws every row, so the selected row gets its highlighted icon and
 * enlarged image.
 */
package com.cyvitia.gx.rider.products.rent.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvitia.gx.rider.R;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.RentServiceListener;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ItemViewHolder> {


    public ArrayList<String> vehicleTypes;
    public ArrayList<Integer> vehicleIcons;
    /**
     * Drawable ids used for the selected row, indexed like vehicleIcons.
     */
    public ArrayList<Integer> selectedIcons;
    public Context context;
    public RentServiceListener listener;
    /**
     * -1 matches no position, so every row draws as unselected until a click or
     * setSelectedPosition.
     */
    public int selectedPosition = -1;

    public VehicleAdapter(Context context, ArrayList<String> types, ArrayList<Integer> icons, ArrayList<Integer> selectedIcons) {
        this.context = context;
        this.vehicleTypes = types;
        this.vehicleIcons = icons;
        this.selectedIcons = selectedIcons;
    }

    /**
     * Must be set before any click or any bind of a selected row, since both call it directly.
     */
    public void setListener(RentServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws all rows; binding the selected one then also reports its vehicles to the listener.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return this.vehicleTypes.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rent_item_verhicle, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
        holder.imgVehicle.setImageResource(vehicleIcons.get(position));

        // Only the bike, car and taxi groups set a label; any other type leaves the text as it
        // was.
        if (this.vehicleTypes.get(position).equals(AppState.vehicleGroups.bike)) {
            holder.txtVehicle.setText(this.context.getString(R.string.home_menu_bike));
        } else if (this.vehicleTypes.get(position).equals(AppState.vehicleGroups.car)) {
            holder.txtVehicle.setText(this.context.getString(R.string.home_menu_car));
        } else if (this.vehicleTypes.get(position).equals(AppState.vehicleGroups.taxi)) {
            holder.txtVehicle.setText(this.context.getString(R.string.home_menu_taxi));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; notifyDataSetChanged rebinds every
                // row, so the old selection shrinks back and the new one grows.
                selectedPosition = position;
                new ArrayList<>();
                listener.onServiceSelected(AppState.vehicleGroups.vehiclesByType.get(vehicleTypes.get(position)));
                notifyDataSetChanged();
            }
        });
        // The selected row swaps to its selectedIcons drawable and scales to 1.05 over 200 ms;
        // other rows return to scale 1 over 300 ms, and both branches override the icon set above.
        if (selectedPosition == position) {
            listener.onServiceSelected(AppState.vehicleGroups.vehiclesByType.get(vehicleTypes.get(position)));
            holder.imgVehicle.animate().scaleY(1.05F).scaleX(1.05F).setDuration(200).start();
            holder.imgVehicle.setImageResource(selectedIcons.get(position));
        } else {
            holder.imgVehicle.animate().scaleY(1f).scaleX(1f).setDuration(300).start();
            holder.imgVehicle.setImageResource(vehicleIcons.get(position));
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgVehicle;
        public TextView txtVehicle;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills imgVehicle and txtVehicle through VehicleAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
