/*
 * Shows each Address2 in a stock one-line list row and passes the tapped row's address text to an
 * AddressSelectListener. The list is held by reference, so the caller must notify the adapter
 * after changing it.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The boarding or alighting points, a row each; a tap hands the address to the listener.
 */
public class PickUpAdapter extends RecyclerView.Adapter<PickUpAdapter.AddressViewHolder> {
    public Context context;
    public AddressSelectListener listener;
    public List<Address2> addresses;

    public PickUpAdapter(Context context, AddressSelectListener listener, List<Address2> addresses) {
        this.context = context;
        this.listener = listener;
        this.addresses = addresses;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 has a single TextView as its root, which lets onBindViewHolder cast
        // itemView straight to TextView.
        return new AddressViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(addresses.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click handler is set once per holder and finds its row by getAdapterPosition at
            // tap time, so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the address string is passed on, not the Address2 object itself.
                    listener.onAddressSelected(addresses.get(getAdapterPosition()).getAddress());
                }
            });
        }
    }
}
