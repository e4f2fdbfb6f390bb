/*
 * Shows a list of CompanyInfo as RecyclerView rows from item_taxi_contact, each with the company's
 * first name and mobile number. The adapter holds the caller's list, so rows follow it only after
 * a change is notified. Rows have no click handling.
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
 * The taxi companies of the area with the number riders call, a row each.
 */
public class TaxiContactAdapter extends RecyclerView.Adapter<TaxiContactAdapter.ContactViewHolder> {
    public Context context;
    public List<CompanyInfo> companies;

    public TaxiContactAdapter(Context context, List<CompanyInfo> companies) {
        this.context = context;
        this.companies = companies;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_taxi_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // Reads the company at this position once for each field: the name comes from firstName
        // and the number from mobile.
        holder.nameView.setText(companies.get(position).firstName);
        holder.phoneView.setText(companies.get(position).mobile);
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * Looks up the two text views once per inflated row, so binding only has to set their text.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView phoneView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_phone);
        }
    }
}
