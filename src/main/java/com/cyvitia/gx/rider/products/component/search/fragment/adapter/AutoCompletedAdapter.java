/*
 * Shows Places autocomplete predictions as rows in a RecyclerView, with a name line and an address
 * line for each. Rows come from the public mResultList, which callers fill. onCreateViewHolder
 * inflates a row and builds a PlaceHolder, whose constructor binds its views and registers the
 * holder as the row's click listener. onBindViewHolder then copies one prediction's texts into the
 * row. The Filter returned by getFilter only triggers a redraw of whatever list is current.
 */
package com.cyvitia.gx.rider.products.component.search.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.cyvitia.gx.rider.R;

import java.util.ArrayList;

import butterknife.ButterKnife;

public class AutoCompletedAdapter extends RecyclerView.Adapter<AutoCompletedAdapter.PlaceHolder> implements Filterable{

    /**
     * While this is null the adapter reports zero rows, so onBindViewHolder is never reached. A
     * caller that replaces it must call notifyDataSetChanged for the change to show.
     */
    public ArrayList<AutocompletePrediction> mResultList;

    public class PlaceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
         public TextView mTxtName;

         public TextView mTxtAddress;
       public ImageView imgMarker;
       public PlaceHolder(View itemView) {
            super(itemView);
            // The three view fields are null until this runs, so it must come before any use of
            // them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            AutocompletePrediction mItem = mResultList.get(getLayoutPosition());

        }


    }
    /**
     * Views for the holder are not bound here; each PlaceHolder binds its fields through the
     * matching view binding class.
     */
    public AutoCompletedAdapter() {

    }




    @Override
    public PlaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PlaceHolder mPlaceHolder;
         View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself. Passing
        // the parent still lets the row's layout params resolve against it.
        view = layoutInflater.inflate(R.layout.item_place_autocomleted, parent, false);
        mPlaceHolder = new PlaceHolder(view);

        return mPlaceHolder;
    }

    @Override
    public void onBindViewHolder(PlaceHolder holder, int position) {
        AutocompletePrediction mItem = mResultList.get(position);
        // A null match style returns the prediction text without any highlight spans.
        holder.mTxtName.setText(mItem.getPrimaryText(null).toString());
        holder.mTxtAddress.setText(mItem.getSecondaryText(null).toString());

    }

    @Override
    public int getItemCount() {
        // Without this check, a null list would throw here.
        if (mResultList != null) {
            return mResultList.size();
        } else {
            return 0;
        }
    }

    /**
     * A new Filter is built on each call. performFiltering returns empty results and does not
     * touch mResultList. publishResults ignores those results and only asks the RecyclerView to
     * redraw the current list.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

        };
    }

}
