/*
 * Feeds a spinner with Product items and passes each pick to the context, which must implement
 * ProductSelectListener or the cast fails. setItems swaps the list and refreshes the spinner;
 * selectFirstProduct reports the first item without waiting for a spinner event.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The ranks (rent products) of the chosen vehicle group in the rank spinner. The context is told
 * (as a ProductSelectListener) of the product chosen, and of the first one when the group changes.
 */
public class VehicleLevelAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {
    public Context context;
    public ArrayList<Product> products = new ArrayList<>();

    public VehicleLevelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference instead of copying it, so later changes to that list appear
     * once the adapter is notified.
     */
    public void setItems(ArrayList<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is empty, so no product is reported then.
     */
    public void selectFirstProduct() {
        if (!products.isEmpty()) {
            ((ProductSelectListener) context).onProductSelected(products.get(0));
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses productRideId as the stable row id.
        return products.get(position).productRideId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is given. The layout's root is a TextView, which
            // the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(products.get(position).name_en);
        return convertView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((ProductSelectListener) context).onProductSelected(products.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
