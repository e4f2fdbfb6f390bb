/*
 * Shows a refreshable list of stores found near the rider's current location for a search keyword,
 * and opens a product screen for the tapped store. onCreateView inflates the layout, builds the
 * list through setupStoreList and then starts the first search through loadStores; pulling to
 * refresh repeats the search after a delay. The adapter displays the places list, the search
 * callback replaces its contents, and the click handler reads the tapped row from it. keyword and
 * categoryName are restored from the arguments in onCreate, so they are set before the view
 * exists.
 */
package com.cyvitia.gx.rider.products.food.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;
import com.cyvitia.gx.rider.products.food.activity.ChooseProductActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import unnamed.NearbyDriversApi;
import unnamed.Place;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.StoreAdapter;
import unnamed.StoreListResponse;

/**
 * Lists stores near AppState.currentLocation for a keyword and opens ChooseProductActivity for the tapped
 * store.
 */
public class StoreListFragment extends Fragment {
    public RecyclerView recyclerView;
    public StoreAdapter adapter;
    /**
     * This same instance is handed to the adapter and refilled in place, never reassigned, so the
     * adapter always sees the latest results.
     */
    public List<Place> places = new ArrayList<Place>();
    public SwipeRefreshLayout refreshLayout;
    public String keyword;
    public String categoryName;

    public ImageView noDataImage;
    public TextView noDataText;

    /**
     * Needed for the framework to recreate the fragment; keyword and categoryName then come back
     * from the arguments in onCreate.
     */
    public StoreListFragment() {

    }

    /**
     * The arguments are kept in a Bundle as well, so a fragment that the system recreates has them.
     */
    @SuppressLint("ValidFragment")
    public StoreListFragment(String keyword, String categoryName) {
        this.keyword = keyword;
        this.categoryName = categoryName;
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("categoryName", categoryName);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, keyword and categoryName keep their current values, which are null
        // after the no-argument constructor, and the search is then sent with a null keyword.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            categoryName = getArguments().getString("categoryName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_fragment_store_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewStore);
        refreshLayout = view.findViewById(R.id.refresh_data);
        noDataImage = view.findViewById(R.id.img_no_data);
        noDataText = view.findViewById(R.id.tv_no_data);

        refreshLayout.setColorSchemeResources(R.color.colorPassedRoute, R.color.colorPrimaryLight, R.color.colorPrimary);
        // The adapter must exist before loadStores runs, because the search callback calls
        // adapter.notifyDataSetChanged.
        setupStoreList();
        // AppState.currentLocation must be set before the view is created, or this line throws.
        loadStores(AppState.currentLocation.getLongitude(), AppState.currentLocation.getLatitude(), keyword);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                Handler loadDataHandle = new Handler();//Thuc hien tat dong cap nhat khi load lai trang
                // The search starts 3000 ms after the pull, and the spinner is hidden as soon as
                // the request is sent, not when the reply arrives. Results can therefore appear
                // after the spinner is gone.
                loadDataHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the location again at this moment, so a location that changed
                        // after the view was created is used.
                        loadStores(AppState.currentLocation.getLongitude(), AppState.currentLocation.getLatitude(), keyword);
                        refreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });
        return view;
    }

    public final void setupStoreList() {
        // Clicks pass the adapter position, and the store is looked up in places at click time, so
        // it matches the latest search.
        adapter = new StoreAdapter(getActivity(), places, new StoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ChooseProductActivity.class);
                // distance and placeId come from the tapped Place, while categoryName is the
                // fragment's own and is the same for every row.
                intent.putExtra("categoryName", categoryName);
                intent.putExtra("distance", places.get(position).distance);
                intent.putExtra("placeId", places.get(position).id);
                startActivity(intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void loadStores(double longitude, double latitude, String keyword) {
        NearbyDriversApi api = NearbyDriversApi.getInstance();
        api.searchStores(longitude, latitude, keyword, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int requestCode) {
                switch (status) {
                    case SUCCESS:
                        StoreListResponse nearbyStoresResponse = (StoreListResponse) data;
                        // Clearing and refilling, instead of assigning a new list, keeps the
                        // adapter's reference valid; notifyDataSetChanged then redraws every row.
                        places.clear();
                        places.addAll(nearbyStoresResponse.getResult().content);
                        adapter.notifyDataSetChanged();
                        // For zero stores, the no-data image and text become VISIBLE and the
                        // refresh layout becomes GONE. While it is hidden, the list cannot be
                        // pulled to refresh.
                        if(places.size() == 0) {
                            noDataImage.setVisibility(View.VISIBLE);
                            noDataText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            noDataImage.setVisibility(View.GONE);
                            noDataText.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    // A failed search shows the same empty state but leaves places and the adapter
                    // holding the previous results.
                    case FAIL:
                        noDataImage.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                        break;
                    // A network problem only shows a toast; the list and the empty state keep
                    // whatever the last result set.
                    case NETWORK_PROBLEM:
                        // The application's context, as the rider may have left the screen.
                        Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error,
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

}
