/*
 * Turns the express order prepared in AppState.expressRequest into a booking. onCreate resets the
 * request's id and status, fills its product name, start, end and estimates from the intent and
 * the stops list, then shows ExpressWaitToAcceptFragment. When that fragment calls submitBooking,
 * the request is created on the server and each stop after the first is sent as its own item. Only
 * after every item succeeds is the request written to Firebase and followed by the fragment. Any
 * failure shows a toast and finishes the activity through onRequestClosed.
 */
package com.cyvitia.gx.rider.products.express.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.express.fragment.ExpressWaitToAcceptFragment;
import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import unnamed.AppState;
import unnamed.BookingApiClient;
import unnamed.BookingResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.LocationInfo;
import unnamed.RequestSnapshot;
import unnamed.RequestStatus;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RideRequest;
import unnamed.ServiceItem;
import unnamed.ServiceType;

/**
 * Books the express delivery that ExpressFragment prepared: it hosts the wait for a driver and
 * places the order (the request, then one item a recipient) when the wait asks for it.
 */
public class ExpressBookingActivity extends BaseActivity implements ExpressWaitToAcceptFragment.RequestCallback {
    /**
     * Addresses from the intent. Index 0 is the pick-up, and every later entry is a recipient; the
     * last entry also gives the request's end address.
     */
    public ArrayList<RentAddress> stops;
    /**
     * Kept so that publishRequest can give it the new request id to listen on.
     */
    public ExpressWaitToAcceptFragment waitFragment;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_activity_booking);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Unchecked cast. The extra must be an ArrayList of RentAddress with at least one entry,
        // because stops.get(0) below throws on an empty list.
        stops = (ArrayList<RentAddress>) getIntent().getSerializableExtra("LIST_DESTINATION_ADDRESS");
        String code = getIntent().getStringExtra("CODE_SERVICE");
        // The order that ExpressFragment filled, booked anew: no id or status from an earlier one.
        RideRequest request = AppState.expressRequest;
        request.request_id = 0;
        request.status = RequestStatus.NONE;
        // The loop has no break, so if several services share the code, the last match's name
        // wins. With no match, product_name keeps whatever value it already had.
        for (ServiceItem service : AppState.expressServices) {
            if (service.getCode().equals(code)) {
                request.product_name = service.getName();
            }
        }
        request.start_address = stops.get(0).getAddress();
        request.start_latitude = stops.get(0).getLatitude();
        request.start_longitude = stops.get(0).getLongitude();
        request.end_address = stops.get(stops.size() - 1).getAddress();
        // Each estimate is read with its own extra type (int, float, double), and a missing extra
        // gives 0.
        request.estimate_time = (double) getIntent().getIntExtra("TIME_ESTIMATE", 0);
        request.estimate_distance = (double) getIntent().getFloatExtra("DISTANCE_ESTIMATE", 0);
        request.estimate_fare = getIntent().getDoubleExtra("PRICE_ESTIMATE", 0);
        // The receipt total starts out as the estimated fare.
        request.receipt.total_charged = request.estimate_fare;
        AppState.serviceType = ServiceType.EXPRESS;

        waitFragment = new ExpressWaitToAcceptFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, waitFragment).commit();
    }

    /**
     * Creates the request on the server, adds each recipient's item to it, then writes it to the
     * express request node and lets the wait follow it.
     */
    public void submitBooking() {
        final RideRequest request = AppState.expressRequest;
        String userId = String.valueOf(AppState.currentUser.id);
        // The recipients' location info, serialized with Gson into the booking call. The loop
        // starts at 1, which leaves out the pick-up.
        ArrayList<LocationInfo> items = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            items.add(stops.get(i).getLocationInfo());
        }
        BookingApiClient.getInstance().requestBooking(AppState.accessToken, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", userId,
                String.valueOf(AppState.currentAddress.company.id), "CASH", String.valueOf(RequestStatus.SENDING_REQUEST_TO_DRIVER),
                "", getIntent().getStringExtra("CODE_SERVICE"), String.valueOf(request.start_latitude),
                String.valueOf(request.start_longitude), request.start_address, String.valueOf(request.ticket_type),
                String.valueOf(request.rider_type), String.valueOf(request.request_type), request.promo_code,
                String.valueOf(request.promo_cost), String.valueOf(request.estimate_fare), String.valueOf(request.estimate_time),
                String.valueOf(request.estimate_distance), request.return_discount_ratio, new Gson().toJson(items), userId,
                request.request_time, request.note, new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object body, int code) {
                        if (status != ResponseStatus.SUCCESS) {
                            Toast.makeText(ExpressBookingActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                            onRequestClosed();
                            return;
                        }
                        // The server's id and request time replace the local ones. request_id is
                        // needed by every item call below and also names the Firebase node.
                        request.request_id = ((BookingResponse) body).getResult().content.request_id;
                        request.rider_id = AppState.currentUser.id;
                        request.request_time = ((BookingResponse) body).getResult().content.request_time;
                        request.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
                        // Countdown of the item calls still due, held in a one-element array so
                        // the inner callbacks can change it. E.g. with 4 stops there are 3 items,
                        // and publishRequest runs after the third success.
                        final int[] pending = {stops.size() - 1};
                        // Set by the first failing item. The other callbacks then return at once,
                        // so there is one toast, one onRequestClosed and no publish, even if they
                        // succeed.
                        final boolean[] failed = {false};
                        // With only the pick-up in stops there are no items to add, so the request
                        // is published at once.
                        if (pending[0] == 0) {
                            publishRequest(request);
                            return;
                        }
                        // Every item call is sent in this loop without waiting for the previous
                        // one. The countdown, not the loop order, decides when publishing happens.
                        for (int i = 1; i < stops.size(); i++) {
                            RentAddress stop = stops.get(i);
                            LocationInfo info = stop.getLocationInfo();
                            BookingApiClient.getInstance().submitByExpress(String.valueOf(request.request_id), info.name,
                                    info.phone, String.valueOf(stop.getLatitude()), String.valueOf(stop.getLongitude()),
                                    stop.getAddress(), info.money, userId, new ResponseCallback() {
                                        @Override
                                        public void onResponse(ResponseStatus status, Object body, int code) {
                                            if (failed[0]) {
                                                return;
                                            }
                                            if (status != ResponseStatus.SUCCESS) {
                                                failed[0] = true;
                                                Toast.makeText(ExpressBookingActivity.this, R.string.toast_msg_network_error, Toast.LENGTH_SHORT).show();
                                                onRequestClosed();
                                                return;
                                            }
                                            // The pre-decrement means the success that brings the
                                            // count to zero runs publishRequest; every other
                                            // success only counts down.
                                            if (--pending[0] == 0) {
                                                publishRequest(request);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Runs at most once per booking: either on the zero-item path or on the last item's success.
     * The snapshot carries device_info_rider, and the listener starts right after setValue is
     * called, without waiting for the write to finish.
     */
    private void publishRequest(RideRequest request) {
        RequestSnapshot snapshot = new RequestSnapshot(request);
        snapshot.device_info_rider = AppState.deviceInfo;
        FirebaseDatabaseProvider.getInstance(ExpressBookingActivity.this).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestExpressNode)
                .child(String.valueOf(request.request_id)).setValue(snapshot);
        waitFragment.listenForRequestUpdates(String.valueOf(request.request_id));
    }

    @Override
    public void onRequestClosed() {
        finish();
    }
}
