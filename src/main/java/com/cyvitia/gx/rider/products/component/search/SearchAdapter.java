/*
 * Runs place searches through PlaceApiClient and lists the results in a RecyclerView. search
 * enqueues a call with this adapter as the Retrofit callback, so onResponse or onFailure updates
 * items and asks the Listener to toggle the loading, empty and status views. A tapped row passes
 * its place id, a joined name and address, and its coordinates to Listener.setPlaceResult. On an
 * over-limit status it fetches a fresh key into AppState.googleKey for later calls.
 */
package com.cyvitia.gx.rider.products.component.search;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.server.data.GGServiceQuery;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import unnamed.ApiKeyResponse;
import unnamed.AppState;
import unnamed.PlaceApiClient;
import unnamed.PlaceResult;
import unnamed.PlaceSearchResponse;
import unnamed.PlaceTypeIcon;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceLocationApi;
import unnamed.Listener;
import unnamed.UserProfile;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ResultHolder> implements Callback<PlaceSearchResponse> {

    public String TAG = "SearchAdapter";
    public List<PlaceResult> items;
    public Listener callback;
    public String query;
    public LatLng location;

    /**
     * A non-empty list is used as is, not copied, so later clear and addAll calls change the
     * caller's list; null or empty gives a fresh ArrayList.
     */
    public SearchAdapter(Listener callback, LatLng location, List<PlaceResult> items) {
        this.callback = callback;
        this.location = location;
        this.items = new ArrayList<>();
        if (items != null && items.size() > 0) {
            this.items = items;
        }
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_place_autocomleted, viewGroup, false);
        return new ResultHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultHolder resultHolder, int i) {
        PlaceResult result = items.get(i);
        resultHolder.mTxtName.setText(result.name);
        if (result.address == null || result.address.equals("")) {
            resultHolder.mTxtAddress.setText("");
        } else {
            resultHolder.mTxtAddress.setText(result.address);
        }

        // The icon is chosen from the first and last place types; with one type both arguments are
        // the same. No types gives the default icon.
        if (result.types != null && !result.types.isEmpty()) {
            resultHolder.mImgMarker.setImageResource(
                    PlaceTypeIcon.getIdImageDrawable(result.types.get(0), result.types.get(result.types.size() - 1)));
        } else {
            resultHolder.mImgMarker.setImageResource(PlaceTypeIcon.DEFAULT.value);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onResponse(Response<PlaceSearchResponse> response, Retrofit retrofit) {
        // A missing body gives an empty status, which falls to the default branch and leaves items
        // unchanged.
        String status = response.body() != null ? response.body().status : "";
        String message = "onResponse: place search response code: " + status
                + " -> message: " + response.message();
        // The spinner is hidden before the status is checked, so it goes away on every response.
        callback.setLoadingVisibility(View.INVISIBLE);

        switch (status) {
            case "OK":
                items.clear();
                items.addAll(response.body().results);
                break;
            // The current results stay and the query is not retried; only later searches use the
            // new key.
            case "OVER_QUERY_LIMIT":
                GGServiceQuery serviceQuery = new GGServiceQuery();
                String locationQuery = location.latitude + "," + location.longitude;

                ServiceLocationApi.getInstance().getNewGcpApiKey("PLACE_API", new Gson().toJson(serviceQuery), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object body, int code) {
                        if (status == ResponseStatus.SUCCESS) {
                            AppState.googleKey = ((ApiKeyResponse) body).getResult().content;
                        }
                    }
                });
                break;
            default:
                break;
        }

        // With a non-OK status, earlier results still count here, so they stay shown; only an
        // empty list shows status 1.
        if (items.size() > 0) {
            callback.setEmptyViewVisibility(View.GONE);
            notifyDataSetChanged();
        } else {
            callback.showSearchStatus(1);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Log.e(TAG, "onFailure: place search failed", t);
        callback.setLoadingVisibility(View.INVISIBLE);
        // Status 1 is shown only when nothing is listed; existing results stay on screen.
        if (items.isEmpty()) {
            callback.showSearchStatus(1);
        }
    }

    public static SearchAdapter newInstance(Listener callback, List<PlaceResult> items) {
        // Falls back to 0,0 when there is no current user, so an adapter made here always has a
        // location and search always takes the first branch.
        double latitude = 0.0;
        double longitude = 0.0;
        LatLng latLng = new LatLng(latitude, longitude);

        UserProfile userProfile = AppState.currentUser;
        if (userProfile != null) {
            latitude = userProfile.latitude;
            longitude = userProfile.longitude;
            latLng = new LatLng(latitude, longitude);
        }


        return new SearchAdapter(callback, latLng, items);
    }

    /**
     * Gọi api google place để lấy các địa chỉ autocomplete
     */
    public void search(CharSequence query) {
        String message = "searchQuery: " + query.toString();
        this.query = query.toString();

        callback.setLoadingVisibility(View.VISIBLE);

        // The location is sent as "lat,lng"; for example, 10.5 and 106.25 become "10.5,106.25". A
        // null location, possible only through the constructor, uses searchQuery with no location.
        if (location != null) {
            PlaceApiClient
                    .getService()
                    .searchFollowingType(
                            AppState.googleKey,
                            location.latitude + "," + location.longitude,
                            "50000",
                            "VN",
                            "vi",
                            this.query)
                    .enqueue(this);
        } else {
            PlaceApiClient
                    .getService()
                    .searchQuery(
                            AppState.googleKey,
                            null,
                            "50000",
                            "VN",
                            this.query)
                    .enqueue(this);
        }

    }

    public void clearResults() {
        // The empty view is shown even when items is null.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
        callback.setEmptyViewVisibility(View.VISIBLE);
    }

    public class ResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTxtName;

        public TextView mTxtAddress;

        public ImageView mImgMarker;

        public ResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The address text joins name and address with a comma, so "A" and "B" give "A, B"; a
            // null address appears as the text null.
            PlaceResult result = items.get(this.getLayoutPosition());

            callback.setPlaceResult(
                    result.placeId,
                    result.name + ", " + result.address,
                    result.geometry.location.lat,
                    result.geometry.location.lng);
        }
    }
}
