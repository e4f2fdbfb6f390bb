/*
 * Shows place search results inside a host that must be a CustomSearchActivity, and lets the rider
 * pick a saved home or work address or the last known location. It acts as the SearchAdapter's
 * Listener: picks go to the host through casts, and loading is shown on the host's progress bar.
 * The home and work rows read AppState.currentUser, and an empty row opens SettingSearchActivity
 * with code 7 or 8. That result goes to the host's forwardRequest with the other address
 * unchanged, then handleUpdateResult writes both addresses back to AppState.currentUser and
 * redraws the rows.
 */
package com.cyvitia.gx.rider.products.component.search.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.RiderApplication;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.component.search.SearchAdapter;
import com.cyvitia.gx.rider.products.component.search.SettingSearchActivity;

import unnamed.AppState;
import unnamed.GxConfig;
import unnamed.Listener;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

public class SearchFragment extends Fragment implements Listener, View.OnClickListener{


    /**
     * The adapter, layout manager and dialog are made once in onCreate and outlive view
     * recreation, so a rebuilt list gets the same adapter back.
     */
    public SearchAdapter searchAdapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;


    /**
     * Built once with the upload message and shown from onActivityResult while a home or work
     * update is in flight.
     */
    public ProgressDialog progressDialog;


    public LinearLayout emptyView;
    public CardView mCardSetCurrentLocationAsPickUp;
    /**
     * Starts true; setEmptyViewVisibility touches emptyView only while it is true.
     */
    public boolean attached = true;

    //UIs of address section
    public TextView mTxtHome;

    public TextView mTxtHomeAddress;

    public TextView mTxtWork;

    public TextView mTxtWorkAddress;

    public LinearLayout itemHome;

    public LinearLayout itemWork;




    /**
     * request picks the screen variant and is read in onCreateView, where 3 shows the
     * current-location card; title is stored beside it. Going through arguments keeps both when
     * the system recreates the fragment.
     */
    public static SearchFragment newInstance(int request, String title) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putInt("request", request);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchAdapter = SearchAdapter.newInstance(this, null);
        layoutManager = new LinearLayoutManager(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.mess_upload_data_to_sv));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_google, container, false);
        ButterKnife.bind(this, rootView);

        // Assumes creation through newInstance; otherwise getArguments() is null here.
        int request = getArguments().getInt("request");

        // Only request 3 shows the current-location card, and only then does a click on it reach
        // onClick.
        if (request != 3) {
            mCardSetCurrentLocationAsPickUp.setVisibility(View.GONE);
        } else {
            mCardSetCurrentLocationAsPickUp.setVisibility(View.VISIBLE);
            mCardSetCurrentLocationAsPickUp.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found again by id, then given the layout manager and adapter made in onCreate.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging the list hides the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recyclerView.getApplicationWindowToken(), 0);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending address update's dialog goes with the screen; its answer dismisses it again.
        progressDialog.dismiss();

    }

    @Override
    public void showSearchStatus(int status) {
        String result = null;

        switch (status){
            // Status 1 is the only status given a message.
            case 1:
                result = getContext().getString(R.string.no_result_were_found);
                break;
            default:
                break;
        }

        Toast.makeText(getContext(),result, Toast.LENGTH_SHORT).show();

    }

    /**
     * Hands the pick to the host activity; the cast fails if the fragment sits in any other
     * activity.
     */
    @Override
    public void setPlaceResult(String place_id, String address, double lat, double lng){

       ((CustomSearchActivity) getContext()).setPlaceResult(place_id, address, lat, lng);

    }


    @Override
    public void setLoadingVisibility(final int visibility) {

        // A detached fragment skips the update. The spinner lives in the host's layout and is
        // fetched through getProgressLoading, which is null-checked before use.
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressBar progressLoading = ((CustomSearchActivity) getContext()).getProgressLoading();
                if (progressLoading!=null)
                    progressLoading.setVisibility(visibility);
            }
        });

    }


    @Override
    public void setEmptyViewVisibility(final int visibility) {
        // Posted to the UI thread so the adapter may call this from any thread; nothing happens
        // once the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (attached) {
                        emptyView.setVisibility(visibility);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cardview_set_current_location_as_pickup:
                useCurrentLocation();
                break;

        }
    }


    /**
     * Uses the last position saved in session preferences as strings. Nothing happens when the
     * latitude is missing or empty, and the longitude is passed on as stored.
     */
    public final void useCurrentLocation() {
        SessionSharedPreferences sharedPreferences = SessionSharedPreferences.getInstance(getContext());
        String latitude = sharedPreferences.getData("last_latitude");
        String longitude = sharedPreferences.getData("last_longitude");
        if (latitude == null || latitude.isEmpty()){
            return;
        }
        ((CustomSearchActivity) getContext()).setResultLatLng(latitude, longitude);
    }

    public SearchAdapter getAdapter(){
        return searchAdapter;
    }



    /**
     * The rows are redrawn on every start, so an address saved while another screen was on top
     * shows on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshAddressItems();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Skipped while the empty view is INVISIBLE, but GONE or VISIBLE both redraw. A saved address
     * makes its row pick that place with a null place_id. Without one, the row opens
     * SettingSearchActivity to add it, with 7 for home and 8 for work.
     */
    public void refreshAddressItems(){

        if (emptyView.getVisibility() == View.INVISIBLE){
            return;
        }

        //initialize home address information
        if (AppState.currentUser!=null && AppState.currentUser.home_address !=null && !AppState.currentUser.home_address.equals("")){
            mTxtHomeAddress.setVisibility(View.VISIBLE);
            mTxtHome.setText(getString(R.string.title_txt_home));
            mTxtHomeAddress.setText(AppState.currentUser.home_address);
            itemHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address and coordinates are read from AppState.currentUser at tap time,
                    // not when the row is drawn.
                    setPlaceResult(null, AppState.currentUser.home_address, AppState.currentUser.home_latitude, AppState.currentUser.home_longitude);
                }
            });
        }else{
            mTxtHomeAddress.setVisibility(View.GONE);

            mTxtHome.setText(getString(R.string.title_txt_add_home));

            itemHome.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    launchSettingSearch(7);
                }
            });

        }

        //initialize work address
        if (AppState.currentUser!=null && AppState.currentUser.work_address !=null && !AppState.currentUser.work_address.equals("")){
            mTxtWorkAddress.setVisibility(View.VISIBLE);

            mTxtWork.setText(getString(R.string.title_txt_work));
            mTxtWorkAddress.setText(AppState.currentUser.work_address);
            itemWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPlaceResult(null, AppState.currentUser.work_address, AppState.currentUser.work_latitude, AppState.currentUser.work_longitude);
                }
            });
        }else{
            mTxtWorkAddress.setVisibility(View.GONE);
            mTxtWork.setText(getString(R.string.title_txt_add_work));
            itemWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSettingSearch(8);
                }
            });
        }
    }

    /**
     * The same code travels as the extra that sets SettingSearchActivity's hint and as the request
     * code that onActivityResult switches on.
     */
    public final void launchSettingSearch(int _request) {
        Intent intent = new Intent(getContext(), SettingSearchActivity.class);
        intent.putExtra("requestCode",_request);
        startActivityForResult(intent,_request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // A cancelled search changes nothing.
        if (resultCode != Activity.RESULT_OK){
            return;
        }


        //check session
        if (AppState.currentUser == null) {
            // With no signed-in user there is no profile to send, so the rider only sees the
            // failure toast.
            Toast.makeText(getContext(), getString(R.string.toast_msg_update_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // Both cases send the whole profile with one address replaced. 8 keeps the saved home
        // values and sends the new work place; 7 sends the new home place and keeps the saved work
        // values.
        switch (requestCode){
            case 8:
                Context context = getContext();
                progressDialog.show();
                final String address = data.getStringExtra("address");
                // Missing coordinates default to 0. They are sent as text through lat+"", so 10.77
                // and 106.70 become "10.77" and "106.7".
                final double lat = data.getDoubleExtra("lat", 0);
                final double lng = data.getDoubleExtra("long", 0);
                // processing result

                ((CustomSearchActivity) context).forwardRequest(String.valueOf(AppState.currentUser.id), String.valueOf(AppState.currentUser.user_name)
                        , String.valueOf(AppState.currentUser.google_account), String.valueOf(AppState.currentUser.facebook_account)
                        , AppState.currentUser.mobile, "", GxConfig.RIDER, "", String.valueOf(AppState.currentUser.first_name)
                        , String.valueOf(AppState.currentUser.home_latitude), String.valueOf(AppState.currentUser.home_longitude), AppState.currentUser.home_address
                        , lat+"", lng+"", address, new ResponseCallback() {
                            @Override
                            public void onResponse(ResponseStatus responseStatus, Object result, int statusCode) {
                                // The callback passes the same six values on, so AppState changes
                                // only when handleUpdateResult sees SUCCESS.
                                handleUpdateResult(responseStatus, result, AppState.currentUser.home_latitude, AppState.currentUser.home_longitude, AppState.currentUser.home_address, lat, lng, address);
                            }
                        });
                break;
            case 7:
                progressDialog.show();
                final String address_ = data.getStringExtra("address");
                final double lat_ = data.getDoubleExtra("lat", 0);
                final double lng_ = data.getDoubleExtra("long", 0);
                ((CustomSearchActivity) getContext()).forwardRequest(String.valueOf(AppState.currentUser.id), String.valueOf(AppState.currentUser.user_name)
                        , String.valueOf(AppState.currentUser.google_account), String.valueOf(AppState.currentUser.facebook_account)
                        , AppState.currentUser.mobile, "", GxConfig.RIDER, "", String.valueOf(AppState.currentUser.first_name)
                        ,lat_+"",lng_+"",address_
                        , String.valueOf(AppState.currentUser.work_latitude), String.valueOf(AppState.currentUser.work_longitude), AppState.currentUser.work_address, new ResponseCallback() {
                            @Override
                            public void onResponse(ResponseStatus responseStatus, Object result, int statusCode) {
                                handleUpdateResult(responseStatus, result, lat_, lng_, address_, AppState.currentUser.work_latitude, AppState.currentUser.work_longitude, AppState.currentUser.work_address);
                            }
                        });
                break;
        }
    }

    /**
     * Dismisses the dialog first, whatever the outcome. It takes the full pair of addresses, home
     * then work, as the two onActivityResult branches built them.
     */
    public final void handleUpdateResult(ResponseStatus responseStatus, Object result,double home_latitude, double home_longitude, String home_address, double work_latitude, double work_longitude, String work_address) {
        progressDialog.dismiss();
        switch (responseStatus){
            // All six saved values are overwritten, and the address that did not change gets its
            // own earlier values back.
            case SUCCESS:
                AppState.currentUser.work_address = work_address;
                AppState.currentUser.work_latitude = work_latitude;
                AppState.currentUser.work_longitude = work_longitude;
                AppState.currentUser.home_address = home_address;
                AppState.currentUser.home_latitude = home_latitude;
                AppState.currentUser.home_longitude = home_longitude;
                // The rows are refreshed only while the screen is there; the toasts use the
                // application's context, as the rider may have left it.
                if (isAdded()) {
                    refreshAddressItems();
                }
                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_success, Toast.LENGTH_SHORT).show();
                break;
            // FAIL and NETWORK_PROBLEM each show their own toast and leave AppState untouched.
            case FAIL:
                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_update_fail, Toast.LENGTH_SHORT).show();
                break;
            case NETWORK_PROBLEM:
                Toast.makeText(RiderApplication.getAppContext(), R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                break;
        }
    }



}
