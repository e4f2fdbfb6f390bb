/*
 * Builds a multi-stop booking form with one start point and a variable number of destination rows,
 * and sends the stops to a booking screen. The service list is loaded from the server first, and
 * choosing a service rebuilds the destination rows to fit that service's rules. Each row opens a
 * search screen with request code 30, and pendingLocationViewId tells onActivityResult which row
 * the result belongs to. Every change to the stops is reported to the host through
 * ExpressCallback, and the fare arrives through requestFare. The code reads and writes shared
 * state in AppState, such as expressRequest, expressServices and the current user and address, and
 * the host activity must implement both ExpressCallback and
 * ExpressServiceAdapter.DetailClickListener.
 */
package com.cyvitia.gx.rider.products.express.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.express.activity.ExpressBookingActivity;
import com.cyvitia.gx.rider.products.express.adapter.ExpressServiceAdapter;
import com.cyvitia.gx.rider.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppState;
import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;
import unnamed.LocationSelectListener;
import unnamed.ExpressCallback;
import unnamed.TicketType;
import unnamed.BookingApiClient;
import unnamed.ServiceListResponse;
import unnamed.EstimatePriceResponse;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceApi2;
import unnamed.LocationInfo;

/**
 * Keeps three structures in step by index: locations, locationViews and the rows of lnExpPlace.
 * Index 0 is always the start point, and later indexes are destinations in screen order. Each
 * dynamic row is also keyed by its view id, in locationInfos and in RentAddress.
 */
public class ExpressFragment extends BaseFragment implements LocationSelectListener, ExpressServiceAdapter.SelectionListener {

    public String TAG = ExpressFragment.class.getSimpleName();
    /**
     * baseViewId gives the first id for dynamic destination rows, and nextViewId grows by one for
     * each row that addDestinationRow builds.
     */
    public int baseViewId = 2000;
    public int nextViewId = baseViewId;
    public Context context = null;
    // Các list chứa thông tin người gửi nhận
    public ArrayList<RentAddress> locations = new ArrayList<RentAddress>();
    // List TextView Express Location
    public ArrayList<TextView> locationViews = new ArrayList<TextView>();

    // HashMap Contain Person Info
    public HashMap<Integer, LocationInfo> locationInfos = new HashMap<>();

    // Rv Bottom
    public ExpressServiceAdapter serviceAdapter;

    // RootView
    public View rootView;
    /**
     * Index into AppState.expressServices set by onServiceSelected, with -1 until a service is
     * chosen. requestFare and the Continue handler read it.
     */
    public int selectedServiceIndex = -1;

    /**
     * Last successful price estimate. onServiceSelected reuses it to switch the fare between
     * services without sending a new request.
     */
    public EstimatePriceResponse fareResponse = null;

    /**
     * Distance and time from the last requestFare call. The Continue handler forwards both to the
     * booking screen.
     */
    public float distance = 0;
    public int estimatedTime = 0;

    public LinearLayout lnService;

    public RecyclerView recyclerView;

    public LinearLayout lnExpPlace;

    public TextView txtAdd;

    public LinearLayout lnAddAddress;

    public TextView txtAddAddress;

    public TextView txtDelete;

    public TextView txtLocationStart;

    public TextView tvError;

    public Button btnContinue;

    public ImageView imgInfoStat;

    // Khởi tạo điểm xuất phát mặc định
    public ExpressFragment() {
        // The start entry starts with coordinates 0 and 0, and the rest of the class reads a
        // nonzero latitude and longitude as meaning the start has been picked.
        locations.add(new RentAddress(R.id.txt_exp_location_start, 0, 0, ""));
    }


    // Tạo các biến cần thiết cho fragment.
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Ánh xạ views từ layout
        rootView = (View) inflater.inflate(R.layout.express_fragment_express, container, false);
        ButterKnife.bind(this, rootView);

        // Locations View
        locationViews.add(txtLocationStart);
        // Gives the start view an empty LocationInfo entry. It is replaced when a start result
        // arrives or when the start dialog is accepted.
        locationInfos.put(txtLocationStart.getId(), new LocationInfo("", "", "", ""));
        // Copies the start entry's current address into the start view.
        if (locations.size() > 0) {
            txtLocationStart.setText(locations.get(0).getAddress());
        }

        // loadServices also installs the hierarchy listener. It must therefore run after the views
        // exist and before any destination row is added.
        loadServices();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement ExpressCallback, or this cast throws ClassCastException when the
        // fragment is attached.
        callback2 = (ExpressCallback) context;
    }

    /**
     * Receives every stop-list change and the map refresh request. It is set in onAttach, so it is
     * usable only after attachment.
     */
    public ExpressCallback callback2;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the start view already exists when useCurrentLocation
        // replays a result into onActivityResult.
        if (AppState.serverConfig.googlePlaceGetCurrentLocation) {
            useCurrentLocation();
        }
    }


    /**
     * Id of the location view that the next search result is for. It must be set before each
     * launch with request code 30, and useCurrentLocation sets it too.
     */
    public int pendingLocationViewId = -1;

    // Xử lý khi người dùng tìm điểm End, Start, Pick up.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 30 is handled, and every search launch here uses it. The result code
        // is not checked, so any result that carries data is applied.
        if (requestCode == 30 && data != null) {
            double lat, lng;
            String address;
            // Two result shapes are accepted. A LatLng extra becomes both the coordinates and an
            // address made from them, so 10.5 and 106.7 give "10.5, 106.7". Otherwise separate
            // lat, long and address extras are read, and a missing coordinate reads as 0.
            if (data.getParcelableExtra("currentLocationLatlng") != null) {
                LatLng latLng = data.getParcelableExtra("currentLocationLatlng");
                lat = latLng.latitude;
                lng = latLng.longitude;
                address = lat + ", " + lng;
            } else {
                lat = data.getDoubleExtra("lat", 0d);
                lng = data.getDoubleExtra("long", 0d);
                address = data.getStringExtra("address");
            }
            // For the start row, the contact details come from the logged-in user with "0" as the
            // amount, and no dialog is shown. The request's start fields are updated too.
            if (pendingLocationViewId == R.id.txt_exp_location_start) {
                LocationInfo objlocationinfo = new LocationInfo(AppState.currentUser.first_name, AppState.currentUser.mobile, "0", address);
                locationInfos.put(txtLocationStart.getId(), objlocationinfo); // nếu mảng locationInfos không có id này thì tạo sau đó add object
                // nếu có object này thì chỉ cần thay đổi phần tử
                for (int i = 0; i < locations.size(); i++) {
                    if (locations.get(i).getId() == txtLocationStart.getId()) {
                        locations.get(i).setLocationInfo(objlocationinfo);
                    }
                }
                AppState.expressRequest.start_latitude = lat;
                AppState.expressRequest.start_longitude = lng;
                AppState.expressRequest.start_address = address;
            } else {
                // Any other row opens the destination dialog for that row's id. The request's end
                // fields are overwritten on every destination pick, so they hold the most recently
                // picked destination, not necessarily the last row.
                showInputInfoDialog(address, pendingLocationViewId, R.layout.express_dialog_input_info_location_des);
                AppState.expressRequest.end_latitude = lat;
                AppState.expressRequest.end_longitude = lng;
                AppState.expressRequest.end_address = address;
            }
            ((TextView) getActivity().findViewById(pendingLocationViewId)).setText(address);
            // Tìm đến id và gán value update thông tin mới
            for (int i = 0; i < locations.size(); i++) {
                // Writes the picked coordinates and address onto the RentAddress whose id matches
                // the pending view id.
                if (pendingLocationViewId == locations.get(i).getId()) {
                    locations.get(i).setAddress(address);
                    locations.get(i).setLatitude(lat);
                    locations.get(i).setLongitude(lng);
                }
            }

            for (int i = 0; i < locations.size(); i++) {
                String result = "onActivityResult: " + locations.get(i).getAddress();
            }

            // Send msg callback to domain
            if (locations.size() != 0 && locations.get(0) != null) {
                // Sends the whole list, start first, to the host after each applied result, even
                // while some destinations still have coordinates of 0.
                callback2.onDestinationsChanged(locations);
            }
        }
    }

    // Lắng nghe sự kiện khi tap btnContinue
    public void setBntContinueOnClick() {
        // A fare below 1 blocks booking with a toast. This includes the 0 that requestFare sets
        // when the estimate fails.
        if (serviceAdapter.getEstimatedFare() < 1) {
            Toast.makeText(getActivity(), getString(R.string.mess_request_fare_load_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // dem counts the location views whose text does not equal an empty string. The start view
        // is included, so 2 means the start plus one destination.
        int dem = 0;
        for (int i = 0; i < locationViews.size(); i++) {
            if (!locationViews.get(i).getText().equals("")) {
                dem += 1;
            }
        }
        Intent intent;
        // Services other than "Go-bike-cost" need 2 filled views. "Go-bike-cost" needs 5, which
        // matches the five rows that onServiceSelected builds for it.
        if (selectedServiceIndex > -1 && !AppState.expressServices.get(selectedServiceIndex).getName().equals("Go-bike-cost")) {
            if (dem >= 2) {
                intent = new Intent(getContext(), ExpressBookingActivity.class);
                String string = "setBntContinueOnClick: listDesLocationExpress = " + locations.size();
                // Passes the full list of stops, with their person info, to the booking screen as
                // an extra. This relies on RentAddress being serializable or parcelable.
                intent.putExtra("LIST_DESTINATION_ADDRESS", locations);
                // The distance and time sent here are the values last passed to requestFare, and
                // the fare is the one the adapter currently shows.
                intent.putExtra("CODE_SERVICE", AppState.expressServices.get(selectedServiceIndex).getCode());
                intent.putExtra("TIME_ESTIMATE", estimatedTime);
                intent.putExtra("PRICE_ESTIMATE", serviceAdapter.getEstimatedFare());
                intent.putExtra("DISTANCE_ESTIMATE", distance);
                startActivity(intent);
            } else {
                showRequestDestinationDialog(getResources().getString(R.string.request_destination_detail));
            }
        } else {
            // The "Go-bike-cost" path needs 5 filled views, for example the start plus four
            // destinations. With fewer, a dialog asks for more stops.
            if (dem >= 5) {
                intent = new Intent(getContext(), ExpressBookingActivity.class);
                intent.putExtra("LIST_DESTINATION_ADDRESS", locations);
                intent.putExtra("CODE_SERVICE", AppState.expressServices.get(selectedServiceIndex).getCode());
                intent.putExtra("TIME_ESTIMATE", estimatedTime);
                intent.putExtra("PRICE_ESTIMATE", serviceAdapter.getEstimatedFare());
                intent.putExtra("DISTANCE_ESTIMATE", distance);
                startActivity(intent);
            } else {
                showRequestDestinationDialog(getResources().getString(R.string.request_destination_detail_same_cost));
            }
        }
    }

    // Lắng nghe event khi người dùng tap vào nút FAB My Location
    public void setFabMyLocationOnclick() {
        callback2.refreshMap();
    }

    // Lắng nhe event khi người dùng tap vào nút Edit đối với Location Start
    public void setImgEditInfoStartOnClick() {
        // Opens the start dialog only once a start address is shown, and prefills it with that
        // address.
        if(!txtLocationStart.getText().toString().equals("")){
            showInputInfoDialog(txtLocationStart.getText().toString(), txtLocationStart.getId(), R.layout.express_dialog_input_info_location_start);
        }
    }

    // Lắng nghe event khi người dùng tap vào nút search location start
    public void setImgLocationStartOnClick() {
        Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
        // The pending id must be set before the launch so that onActivityResult routes the result
        // to the start row.
        pendingLocationViewId = R.id.txt_exp_location_start;
        startActivityForResult(intent, 30);
    }

    // Add Location mới
    public void setTxtAddAddressOnClick() {
        // Shows the add-address strip, then adds one empty destination row.
        lnAddAddress.setVisibility(View.VISIBLE);
        addDestinationRow();
    }

    // Lắng nghe sự kiện khi người dùng tap vào textview Add tại  View End Location trên màn hình
    public void setTxtAddOnClick() {
        addDestinationRow();
    }

    // Lắng nghe sự kiện khi người dùng vào textview Delete trong textview End Location trên màn hình
    public void setTxtDeleteOnClick() {
        // Rows are removed only while the view rows and the locations list match one to one. The
        // check on the add link further down runs either way.
        if (locations.size() == lnExpPlace.getChildCount()) {
            // After the last child is removed, the child count equals the index of the last list
            // entry. For example, with 4 rows the view at index 3 goes, the count drops to 3, and
            // index 3 is then dropped from both lists. The hierarchy listener keeps the delete
            // icon enabled only on the last destination row, so the row removed is the one tapped.
            lnExpPlace.removeViewAt(lnExpPlace.getChildCount() - 1);
            locationViews.remove(lnExpPlace.getChildCount());
            locations.remove(lnExpPlace.getChildCount());
            // The host is told only once the start has nonzero coordinates.
            if (locations.get(0) != null && locations.get(0).getLatitude() != 0 && locations.get(0).getLongitude() != 0) {
                callback2.onDestinationsChanged(locations);
            }
        }
        // Reads the adapter's selected position rather than selectedServiceIndex. The add strip is
        // hidden once the count falls to the service's minimum, which is 5 rows for "Go-bike-cost"
        // and 2 for the others.
        if (AppState.expressServices.get(serviceAdapter.getSelectedPosition()).getName().equals("Go-bike-cost")) {
            if (lnExpPlace.getChildCount() == 5) {
                lnAddAddress.setVisibility(View.GONE);
            }
        } else {
            if (lnExpPlace.getChildCount() == 2) {
                lnAddAddress.setVisibility(View.GONE);
            }
        }
    }

    // Lắng nghe sự kiện khi người dùng tap vào Location Start tìm kiếm điểm xuất phát
    public void setTxtLocationStartOnClick() {
        Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
        pendingLocationViewId = R.id.txt_exp_location_start;
        startActivityForResult(intent, 30);
    }

    @Override
    public void onServiceSelected(final int index) {
        selectedServiceIndex = index;

        // Reuses the stored estimate when a distance is known. The entry whose productProvinceCode
        // equals the service code sets the fare; if several match, the last one wins, and if none
        // match, the previous fare stays.
        if (distance != 0 && fareResponse != null) {
            for (int i = 0; i < fareResponse.getResult().content.size(); i++) {
                if (AppState.expressServices.get(selectedServiceIndex).getCode().equals(fareResponse.getResult().content.get(i).productProvinceCode)) {
                    serviceAdapter.setEstimatedFare(fareResponse.getResult().content.get(i).estimateFare);
                }
            }
        }

        AppState.expressRequest.product_name =  AppState.expressServices.get(index).getName();
        // The switch matches on the service name. The default branch comes first in the source but
        // runs only for names other than the two cases below.
        switch (AppState.expressServices.get(selectedServiceIndex).getName()) {
            default: {
                if (lnExpPlace.getChildCount() > 1) { // location > 1
                    // Collects empty destination rows in ascending order, starting at index 1 so
                    // the start row is never a candidate.
                    ArrayList<Integer> listViewdelete = new ArrayList<Integer>();
                    for (int i = 1; i < lnExpPlace.getChildCount(); i++) {
                        if (locationViews.get(i).getText().toString().isEmpty()) {
                            listViewdelete.add(i);
                        }
                    }
                    int size = listViewdelete.size();
                    if (size > 0) {
                        // The loop runs once per collected index but reads from the end through
                        // size, so rows go from the highest index first. For example, with empty
                        // rows at 2 and 4, row 4 is removed and then row 2, so index 2 is still
                        // valid when it is used.
                        for (int i = 0; i < listViewdelete.size(); i++) {
                            lnExpPlace.removeViewAt(listViewdelete.get(size -1));
                            locationViews.remove((int) listViewdelete.get(size -1));
                            locations.remove((int) listViewdelete.get(size -1));
                            size -= 1;
                        }
                    }
                    // If every destination was empty and removed, one empty row is added back so
                    // that a destination row always exists.
                    if (lnExpPlace.getChildCount() == 1) { // Size truyen vao la 1
                        addDestinationRow();
                    }
                    // With two or more destinations the add strip stays visible and the host is
                    // not notified here. With exactly one destination the strip is hidden, and the
                    // host is notified if the start is picked.
                    if (lnExpPlace.getChildCount() > 2) {
                        txtAddAddress.setClickable(true);
                        lnAddAddress.setVisibility(View.VISIBLE);
                    } else {
                        txtAddAddress.setClickable(true);
                        lnAddAddress.setVisibility(View.GONE);
                        if (locations.get(0).getLatitude() != 0 && locations.get(0).getLongitude() != 0) {
                            callback2.onDestinationsChanged(locations);
                        }
                    }

                } else { //Nếu locatons = 1 thì
                    // With only the start row present, for example on the first service selection,
                    // one destination row is created.
                    addDestinationRow();
                    txtAddAddress.setClickable(true);
                    lnAddAddress.setVisibility(View.GONE);
                    if (locations.get(0).getLatitude() != 0 && locations.get(0).getLongitude() != 0) {
                        callback2.onDestinationsChanged(locations);
                    }
                }
                break;
            }
            case "Go-bike-cheap": { // Tối đa includePickup + end dropOff - 2
                // This service keeps exactly one destination. Empty rows are dropped first, the
                // list is then trimmed to 2 rows, and if needed it is padded back to 2.
                if (lnExpPlace.getChildCount() > 1) {
                    ArrayList<Integer> listViewdelete = new ArrayList<Integer>();
                    for (int i = 1; i < lnExpPlace.getChildCount(); i++) {
                        if (locationViews.get(i).getText().toString().isEmpty()) {
                            listViewdelete.add(i);
                        }
                    }
                    int size = listViewdelete.size();
                    if (size > 0) {
                        // Walks from the highest index down to list position 0, so every empty row
                        // is removed and the indexes still waiting to be removed stay valid.
                        for (int i = size-1; i >=0; i--) {
                            lnExpPlace.removeViewAt(listViewdelete.get(i));
                            locationViews.remove((int) listViewdelete.get(i));
                            locations.remove((int) listViewdelete.get(i));
                        }
                    }
                    // Removes the last row until 2 remain, so the earliest filled destination is
                    // the one kept. For example, with 4 rows, rows 3 and then 2 are removed, using
                    // the same child-count indexing as the delete handler.
                    if(lnExpPlace.getChildCount() > 2){
                        do {
                            lnExpPlace.removeViewAt(lnExpPlace.getChildCount() - 1);
                            locationViews.remove(lnExpPlace.getChildCount());
                            locations.remove(lnExpPlace.getChildCount());
                        } while (lnExpPlace.getChildCount() != 2);
                    }
                    if (lnExpPlace.getChildCount() == 1) {
                        addDestinationRow();
                    }
                    if (locations.get(0).getLatitude() != 0 && locations.get(0).getLongitude() != 0) {
                        callback2.onDestinationsChanged(locations);
                    }
                } else {
                    addDestinationRow();
                }
                // The add strip is hidden for this service whatever branch ran.
                lnAddAddress.setVisibility(View.GONE);
                break;
            }
            case "Go-bike-cost": { // từ 5 - size đg hiêna
                // Pads up to 5 rows, the start plus four destinations, and keeps any empty rows
                // already there. With more than 5 rows nothing is removed, the add strip is shown,
                // and the host is not notified here.
                if (lnExpPlace.getChildCount() <= 5) {
                    // Each addDestinationRow call adds one child, so the loop ends once the count
                    // reaches 5.
                    while (lnExpPlace.getChildCount() < 5) {
                        addDestinationRow();
                        if (lnExpPlace.getChildCount() == 5) {
                            break;
                        }
                    }

                    txtAddAddress.setClickable(true);
                    lnAddAddress.setVisibility(View.GONE);
                    if (locations.get(0).getLatitude() != 0 && locations.get(0).getLongitude() != 0) {
                        callback2.onDestinationsChanged(locations);
                    }
                } else {
                    txtAddAddress.setClickable(true);
                    lnAddAddress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Copies the device location and formatted address into the request's start fields. It then
     * replays them through onActivityResult as a start-row search result, so the start entry, the
     * start view and the host notification follow the same path as a manual pick.
     * AppState.currentLocation and AppState.currentAddress must already be set.
     */
    public final void useCurrentLocation() {
        AppState.expressRequest.start_latitude = AppState.currentLocation.getLatitude();
        AppState.expressRequest.start_longitude = AppState.currentLocation.getLongitude();
        AppState.expressRequest.start_address = AppState.currentAddress.formatted_address;
        pendingLocationViewId = R.id.txt_exp_location_start;
        Intent data = new Intent();
        data.putExtra("lat", AppState.expressRequest.start_latitude);
        data.putExtra("long", AppState.expressRequest.start_longitude);
        data.putExtra("address", AppState.expressRequest.start_address);
        // RESULT_OK is passed here, but onActivityResult does not check the result code.
        onActivityResult(30, Activity.RESULT_OK, data);
    }

    /**
     * Each row is a vertical container holding a 1-pixel gray divider, then a horizontal line with
     * the marker, the address text and the delete icon weighted 1, 8 and 1. The hierarchy listener
     * finds these parts by position (child 1 of the container, then children 0 and 2), so
     * reordering them breaks the icon updates.
     */
    @TargetApi(23)
    public final void addDestinationRow() {
        LinearLayout.LayoutParams layoutParams;

        LinearLayout lnContainer = new LinearLayout(getContext());
        lnContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lnlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lnContainer.setLayoutParams(lnlp);

        LinearLayout lnContainDrawView = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_large); // set vi tri cua border top
        lnContainDrawView.setLayoutParams(lp);

        TextView tvBorderTop = new TextView(getActivity());
        tvBorderTop.setBackgroundColor(getResources().getColor(R.color.colorGray));
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lllp.rightMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_small);
        lllp.topMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_top_bottom_small);
        lllp.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_big); // set vi tri cua border top
        tvBorderTop.setLayoutParams(lllp);

        lnContainDrawView.addView(tvBorderTop);

        LinearLayout lnContentDesLocation = new LinearLayout(getActivity());
        lnContentDesLocation.setOrientation(LinearLayout.HORIZONTAL);
        lnContentDesLocation.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_small);
        layoutParam.rightMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_small);
        layoutParam.topMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_top_bottom_small);
        lnContentDesLocation.setLayoutParams(layoutParam);

        ImageView imgEndAddress = new ImageView(getActivity());
        imgEndAddress.setImageResource(R.drawable.img_end_address);
        // The marker and delete icon each take 1 of 10 weight units and the address text takes 8,
        // each starting at zero width so the weights decide the split.
        layoutParams = new LinearLayout.LayoutParams(0,
                (int) getResources().getDimension(R.dimen.red_marker_size));
        layoutParams.weight = 1;
        imgEndAddress.setLayoutParams(layoutParams);

        final TextView tvAddressDestination = new TextView(getActivity());
        TextViewCompat.setTextAppearance(tvAddressDestination, R.style.TextBody1);
        tvAddressDestination.setHint(getActivity().getResources().getString(R.string.input_location_des));
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 8;
        layoutParams.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.margin_left_right_small);
        tvAddressDestination.setLayoutParams(layoutParams);

        // Each new row takes the next free id. The row's click listeners and its
        // RentAddress are tied to that id.
        tvAddressDestination.setId(nextViewId);
        // Ids are never reused. For example, rows get 2000, 2001 and 2002; deleting 2002 and
        // adding a row again gives 2003.
        nextViewId++;
        // Tapping the text or the marker records this row's id before launching the search, so the
        // result comes back to this row.
        tvAddressDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
                pendingLocationViewId = tvAddressDestination.getId();
                startActivityForResult(intent, 30);
            }
        });

        locationViews.add(tvAddressDestination);

        imgEndAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
                pendingLocationViewId = tvAddressDestination.getId();
                startActivityForResult(intent, 30);
            }
        });

        ImageView imgDelete = new ImageView(getActivity());
        imgDelete.setImageResource(R.drawable.ic_clear_black_24dp);
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        imgDelete.setLayoutParams(layoutParams);
        // The delete icon calls the shared delete handler, which always removes the last row.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTxtDeleteOnClick();
            }
        });

        lnContentDesLocation.addView(imgEndAddress);
        lnContentDesLocation.addView(tvAddressDestination);
        // The first destination row, added while fewer than 2 rows exist, gets a hidden and
        // disabled delete icon, so that one destination always remains.
        if (lnExpPlace.getChildCount() < 2) {
            imgDelete.setVisibility(View.INVISIBLE);
            imgDelete.setEnabled(false);
        }
        lnContentDesLocation.addView(imgDelete);

        lnContainer.addView(lnContainDrawView);
        lnContainer.addView(lnContentDesLocation);
        // Adding the row fires the hierarchy listener, which updates the previous row's icons.
        // locationViews already holds the new view at this point, but locations gets its entry
        // only on the next lines.
        lnExpPlace.addView(lnContainer);
        // The new entry carries this row's id, coordinates of 0 and a default text address until a
        // search result for this id arrives.
        RentAddress objDesAddress = new RentAddress(tvAddressDestination.getId(), 0, 0, "hi");
        locations.add(objDesAddress); // add location mac dinh

    }

    /**
     * Keeps row icons consistent as rows change. The last destination shows the end marker and
     * earlier destinations show a pick-up circle. The delete icon is enabled only on the last row,
     * and only when at least two destinations exist.
     */
    public final void setupHierarchyListener() {
        lnExpPlace.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (lnExpPlace.getChildCount() > 2) {
                    // The row at count minus 2 is the previous last row. Because the count is
                    // above 2, this index is at least 1, so the start row is never changed.
                    LinearLayout temp = (LinearLayout) ((LinearLayout) lnExpPlace.getChildAt(lnExpPlace.getChildCount() - 2)).getChildAt(1);
                    ImageView imgEndAddress = (ImageView) temp.getChildAt(0);
                    imgEndAddress.setImageResource(R.drawable.ic_pick_up_circle);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            (int) getResources().getDimension(R.dimen.blue_circle_size));
                    layoutParams.weight = 1;
                    imgEndAddress.setLayoutParams(layoutParams);
                    ImageView imgDelete = (ImageView) temp.getChildAt(2);
                    imgDelete.setVisibility(View.INVISIBLE);
                    imgDelete.setEnabled(false);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (lnExpPlace.getChildCount() > 1) {
                    // After a removal, the new last row gets the end marker back. Its delete icon
                    // is re-enabled only while more than 2 rows remain.
                    LinearLayout temp = (LinearLayout) ((LinearLayout) lnExpPlace.getChildAt(lnExpPlace.getChildCount() - 1)).getChildAt(1);
                    ImageView imgEndAddress = (ImageView) temp.getChildAt(0);
                    imgEndAddress.setImageResource(R.drawable.img_end_address);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            (int) getResources().getDimension(R.dimen.red_marker_size));
                    layoutParams.weight = 1;
                    imgEndAddress.setLayoutParams(layoutParams);
                    if (lnExpPlace.getChildCount() > 2) {
                        ImageView imgDelete = (ImageView) temp.getChildAt(2);
                        imgDelete.setVisibility(View.VISIBLE);
                        imgDelete.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Replaces the start entry at index 0 with the given address and coordinates, shows it in the
     * start view and notifies the host. It does not update expressRequest or locationInfos.
     */
    @Override
    public void onLocationChanged(RentAddress destinationAddress) {
        locations.get(0).setAddress(destinationAddress.getAddress());
        locations.get(0).setLatitude(destinationAddress.getLatitude());
        locations.get(0).setLongitude(destinationAddress.getLongitude());
        txtLocationStart.setText(destinationAddress.getAddress());
        if (locations.size() != 0) {
            callback2.onDestinationsChanged(locations);
        }
    }


    public final void loadServices() {
        // The listener is installed first so that rows added after the services load get their
        // icons adjusted.
        setupHierarchyListener();
        progressDialog.show();
        // The request is scoped by the province code and company id of AppState.currentAddress, so
        // both must be present before this runs.
        ServiceApi2.getInstance().getServices(AppState.accessToken, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AppState.currentAddress.province.code, String.valueOf(AppState.currentAddress.company.id), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus responseStatus, Object result, int requestType) {
                progressDialog.dismiss();
                // Only SUCCESS fills the service list and enables Continue. NETWORK_PROBLEM and
                // FAIL both show the error text and disable Continue, and any other status only
                // dismisses the progress dialog.
                switch (responseStatus) {
                    case SUCCESS:
                        AppState.serviceListResponse = (ServiceListResponse) result;
                        setupServiceList(AppState.serviceListResponse);
                        tvError.setVisibility(View.GONE);
                        lnService.setVisibility(View.VISIBLE);
                        btnContinue.setEnabled(true);
                        break;
                    case NETWORK_PROBLEM:
                    case FAIL:
                        tvError.setVisibility(View.VISIBLE);
                        lnService.setVisibility(View.GONE);
                        btnContinue.setEnabled(false);
                        break;
                }
            }
        });
    }

    public final void setupServiceList(ServiceListResponse response) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The context saved in onAttach must implement DetailClickListener. This fragment receives
        // the service selections.
        serviceAdapter = new ExpressServiceAdapter(getContext(), this, (ExpressServiceAdapter.DetailClickListener) context, response);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.selectDefault();
    }

    /**
     * Stores the distance and time for later use by onServiceSelected and the Continue handler. It
     * then asks for prices by distance, sent as a string, with a single ticket type.
     */
    @Override
    public void requestFare(float distance, int estimatedTime) {
        this.distance = distance;
        this.estimatedTime = estimatedTime;
        progressDialog.show();
        BookingApiClient.getInstance().getEstimatePrice(AppState.accessToken, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", AppState.currentAddress.province.code, String.valueOf(distance), String.valueOf(TicketType.SINGLE), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus responseStatus, Object result, int requestType) {
                // A SUCCESS with a null result sets the fare to 0, which makes Continue show the
                // load-fail toast.
                switch (responseStatus) {
                    case SUCCESS:
                        if (result != null) {
                            progressDialog.dismiss();
                            fareResponse = (EstimatePriceResponse) result;
                            // Chooses the fare the same way onServiceSelected does: the entry
                            // whose productProvinceCode matches the selected service's code, with
                            // the last match winning.
                            for (int i = 0; i < fareResponse.getResult().content.size(); i++){
                                if (AppState.expressServices.get(selectedServiceIndex).getCode().equals(fareResponse.getResult().content.get(i).productProvinceCode)) {
                                    serviceAdapter.setEstimatedFare(fareResponse.getResult().content.get(i).estimateFare);
                                }
                            }
                        } else {
                            progressDialog.dismiss();
                            serviceAdapter.setEstimatedFare(0);
                        }
                        break;
                    // NETWORK_PROBLEM has no break, so it falls through into FAIL. That branch
                    // dismisses the progress dialog and leaves the fare at 0.
                    case NETWORK_PROBLEM:
                        serviceAdapter.setEstimatedFare(0);
                    case FAIL:
                        progressDialog.dismiss();
                        serviceAdapter.setEstimatedFare(0);
                        break;
                }
            }
        });
    }

    // Show Dialog cho người dùng biết là phải nhập thêm ít nhất địa chỉ điểm End Address
    public final void showRequestDestinationDialog(String String_detail) {
        // Uses the context saved in onAttach. The window is widened to full width and centered
        // before the dialog is shown.
        final Dialog dialogRequest = new Dialog(context);
        dialogRequest.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRequest.setContentView(R.layout.express_dialog_request_destination);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogRequest.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogRequest.getWindow().setAttributes(lp);
        dialogRequest.show();

        TextView txt_detail = (TextView) dialogRequest.findViewById(R.id.txt_exp_request_des_detail);

        Button btnOk = (Button) dialogRequest.findViewById(R.id.btn_exp_Ok);

        txt_detail.setText(String_detail);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRequest.dismiss();
            }
        });
    }

    /**
     * Collects a name, phone, amount and detail address for the row whose view id is textviewid.
     * The given layout must contain every view id looked up below.
     */
    public void showInputInfoDialog(String address, final int textviewid, int layout) {
        final Dialog inputInfoDialog = new Dialog(context);
        inputInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        inputInfoDialog.setContentView(layout);
        // The dialog cannot be cancelled, so back and outside taps are ignored. Only the close
        // icon or a valid accept dismisses it, and closing keeps whatever details were stored
        // before.
        inputInfoDialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(inputInfoDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        inputInfoDialog.getWindow().setAttributes(lp);
        inputInfoDialog.show();
        final TextView txtinput = (TextView) inputInfoDialog.findViewById(R.id.txt_input);
        final EditText edtname = (EditText) inputInfoDialog.findViewById(R.id.edt_name);
        final EditText edtphone = (EditText) inputInfoDialog.findViewById(R.id.edt_phone);
        final EditText edtmoney = (EditText) inputInfoDialog.findViewById(R.id.edt_money);
        final EditText edtdetailadd = (EditText) inputInfoDialog.findViewById(R.id.edt_detail_add);
        ImageView img_close = (ImageView) inputInfoDialog.findViewById(R.id.img_close);
        // The detail address starts with the picked address and can be edited.
        edtdetailadd.setText(address);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputInfoDialog.dismiss();
            }
        });

        final TextView txt_polocy = (TextView) inputInfoDialog.findViewById(R.id.txt_polocy);

        Button btnaccept = (Button) inputInfoDialog.findViewById(R.id.btn_accept);
        btnaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and detail address are required, and the amount may be left empty.
                if (edtname.getText().toString().isEmpty() || edtphone.getText().toString().isEmpty() || edtdetailadd.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.express_person_info_dialog_input_error), Toast.LENGTH_SHORT).show();
                } else {
                    LocationInfo location = new LocationInfo(edtname.getText().toString(), edtphone.getText().toString(), edtmoney.getText().toString(), edtdetailadd.getText().toString());
                    // Saves the details both by view id and on the matching RentAddress, so
                    // they travel to the booking screen with the list.
                    locationInfos.put(textviewid, location);
                    for (int i = 0; i < locations.size(); i++) {
                        if (locations.get(i).getId() == textviewid) {
                            locations.get(i).setLocationInfo(location);
                        }
                    }
                    inputInfoDialog.dismiss();
                }
            }
        });
        // The title depends on whether the dialog is for the start row or a destination.
        if (textviewid == R.id.txt_exp_location_start) {
            txtinput.setText(context.getString(R.string.input_info_location_start));
        } else {
            txtinput.setText(context.getString(R.string.input_info_location_des));
        }
        // The policy line joins two strings with a space, the first in black and the second in the
        // primary color.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString(context.getString(R.string.detail_compensation_policy));
        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString1.length(), 0);
        SpannableString spannableString2 = new SpannableString(context.getString(R.string.compensation_policy));
        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary_new)), 0, spannableString2.length(), 0);
        ssb.append(spannableString1);
        ssb.append(" ");
        ssb.append(spannableString2);
        txt_polocy.setText(ssb, TextView.BufferType.SPANNABLE);
    }

}
