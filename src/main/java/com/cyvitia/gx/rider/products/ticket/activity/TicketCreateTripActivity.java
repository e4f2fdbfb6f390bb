/*
 * Lets a rider set up a scheduled ticket trip. The pick-up and drop-off points come back from a
 * search screen, and each is resolved to a province code. Once both ends have non-zero
 * coordinates, a driving route is fetched, its distance and duration are stored, and a fare
 * estimate is requested for the selected service. All of these steps read and write the shared
 * AppState.ticketRequest, and submitTrip sends that same object with the chosen date and time.
 * Creating the trip first checks the date and the fare, then shows a waiting fragment, and back
 * presses are ignored while that fragment is shown.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.cyvitia.gx.core.map.GoogleDirection;
import com.cyvitia.gx.core.map.OnDirectionResponseListener;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.history.activity.TicketHistoryDetailActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.ticket.fragment.TicketWaitToAcceptFragment;
import com.cyvitia.gx.rider.server.model_v2_1.ticket.TicketRouteJson;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AccountType;
import unnamed.AppState;
import unnamed.ApiResponse;
import unnamed.EstimatePriceResponse;
import android.support.v4.app.FragmentTransaction;
import unnamed.GxConfig;
import unnamed.ProductInfo2;
import unnamed.RequestStatus;
import unnamed.RequestType2;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceLocationApi;
import unnamed.ServiceType;
import unnamed.TicketApi;
import unnamed.TicketListResponse;
import unnamed.TicketType;
import unnamed.TimeFormatter;

/**
 * onRequestCancelled is this activity's callback from the wait fragment's listener interface, used
 * when the wait ends without a booking.
 */
public class TicketCreateTripActivity extends BaseActivity implements TicketWaitToAcceptFragment.RequestListener {

    /**
     * nowCalendar is fixed when the activity is built and serves as the earliest selectable date
     * and as the time picker's starting value. pickUpCalendar holds the chosen date and, inside
     * submitTrip, the chosen hour and minute as well.
     */
    public Calendar nowCalendar;
    public Calendar pickUpCalendar;

    public Toolbar toolbar;
    public TextView tvPickUp;
    public TextView tvDropOff;
    public Button btnPickUpDate;
    public Button btnPickUpTime;
    public TextView tvService;
    public TextView tvPrice;

    public TicketWaitToAcceptFragment waitFragment;

    /**
     * The pick-up time used by submitTrip. It stays at 07:00 until the user picks another time in
     * pickUpTime.
     */
    public int pickUpHour = 7;
    public int pickUpMinute = 0;

    /**
     * The province codes of the two ends. They are first read from the launching intent and are
     * replaced after each successful location lookup. Both go to the ticket search and the trip
     * request, and the pick-up code also goes to the fare estimate.
     */
    public String pickUpProvinceCode;
    public String dropOffProvinceCode;

    public TicketCreateTripActivity() {
        nowCalendar = Calendar.getInstance();
        pickUpCalendar = Calendar.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the generated binding looks the
        // views up in the inflated layout. setupToolbar and populateFields then use those bound
        // fields, so they must come after it.
        setContentView(R.layout.ticket_activity_ticket_create_trip);
        ButterKnife.bind(this);
        // The wait screen finds the ticket drivers by this.
        AppState.serviceType = ServiceType.TICKET;
        setupToolbar();
        populateFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both search launches use request code 40. AppState.searchPositionType, which is set just
        // before each launch, tells which end this result belongs to.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            double lat;
            double lng;
            String address;
            // A current-location result carries only a LatLng, so its address text becomes the
            // coordinates themselves, e.g. "10.5, 106.7".
            if (data.getParcelableExtra("currentLocationLatlng") != null) {
                LatLng currentLocationLatLng = data
                        .getParcelableExtra("currentLocationLatlng");
                lat = currentLocationLatLng.latitude;
                lng = currentLocationLatLng.longitude;
                address = lat + ", " + lng;
            } else {
                // Missing extras default to 0, and the later checks treat a 0 coordinate as an
                // unset end.
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("long", 0);
                address = data.getStringExtra("address");
            }
            if (AppState.searchPositionType
                    .equals("mEnd_position")) {
                tvDropOff.setText(address);
                AppState.ticketRequest.end_latitude = lat;
                AppState.ticketRequest.end_longitude = lng;
                AppState.ticketRequest.end_address = address;
                progressDialog.show();
                // Resolves the chosen point to a province. The spinner is dismissed on every
                // listed outcome, and the route is requested only on success.
                new ServiceLocationApi().detectLocation(new LatLng(lat, lng), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int statusCode) {
                        switch (status) {
                            case SUCCESS:
                                ApiResponse responseTime = (ApiResponse) response;
                                dropOffProvinceCode = responseTime.getResult().content.location.province.code;
                                // Directions are requested only when both ends are set. A zero
                                // latitude or longitude on either end counts as not chosen yet.
                                if (AppState.ticketRequest.start_latitude != 0.0 && AppState.ticketRequest.start_longitude != 0.0
                                        && AppState.ticketRequest.end_latitude != 0.0 && AppState.ticketRequest.end_longitude != 0.0) {
                                    requestDirections();
                                }
                                progressDialog.dismiss();
                                break;
                            case NETWORK_PROBLEM:
                                progressDialog.dismiss();
                                break;
                            case FAIL:
                                progressDialog.dismiss();
                                break;
                        }
                    }
                });
            } else if (AppState.searchPositionType
                    .equals("mStart_position")) {
                tvPickUp.setText(address);
                AppState.ticketRequest.start_latitude = lat;
                AppState.ticketRequest.start_longitude = lng;
                AppState.ticketRequest.start_address = address;
                progressDialog.show();
                // Same flow as the drop-off branch, but this one fills pickUpProvinceCode.
                new ServiceLocationApi().detectLocation(new LatLng(lat, lng), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int statusCode) {
                        switch (status) {
                            case SUCCESS:
                                ApiResponse responseTime = (ApiResponse) response;
                                pickUpProvinceCode = responseTime.getResult().content.location.province.code;
                                if (AppState.ticketRequest.start_latitude != 0.0 && AppState.ticketRequest.start_longitude != 0.0
                                        && AppState.ticketRequest.end_latitude != 0.0 && AppState.ticketRequest.end_longitude != 0.0) {
                                    requestDirections();
                                }
                                progressDialog.dismiss();
                                break;
                            case NETWORK_PROBLEM:
                                progressDialog.dismiss();
                                break;
                            case FAIL:
                                progressDialog.dismiss();
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the wait fragment is showing, back does nothing, and so does the toolbar's up
        // arrow, which calls this method. onRequestCancelled clears the field, which lets back
        // work again.
        if (waitFragment != null) {
            return;
        }
        finish();
    }

    public void gotoSearchScreenByPickUpAddress() {
        Intent intent = new Intent(TicketCreateTripActivity.this,
                CustomSearchActivity.class);
        // Set before launching so that onActivityResult knows which end to fill.
        AppState.searchPositionType = "mStart_position";
        startActivityForResult(intent, 40);
    }

    public void gotoSearchScreenByDropOffAddress() {
        Intent intent = new Intent(TicketCreateTripActivity.this,
                CustomSearchActivity.class);
        AppState.searchPositionType = "mEnd_position";
        startActivityForResult(intent, 40);
    }

    public void pickUpDate() {
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the year, month and day change here. The time of day is applied later in
                // submitTrip from pickUpHour and pickUpMinute.
                pickUpCalendar.set(year, monthOfYear, dayOfMonth);
                btnPickUpDate.setText(DateTimeUtils
                        .convertDateToString(pickUpCalendar.getTime(), "dd/MM/yyyy"));
            }
        }, pickUpCalendar.get(Calendar.YEAR), pickUpCalendar.get(Calendar.MONTH),
                pickUpCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates before the moment the activity was created are disabled. The picker opens on the
        // currently chosen pick-up date.
        dialog.getDatePicker().setMinDate(nowCalendar.getTimeInMillis());
        dialog.show();
    }

    public void pickUpTime() {
        // The dialog opens in 24-hour mode at the activity's creation time, not at the last chosen
        // time. The label is not zero-padded, so 7:05 shows as 7:5.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                pickUpHour = hourOfDay;
                pickUpMinute = minute;
                btnPickUpTime.setText(hourOfDay + ":" + minute);
            }
        }, nowCalendar.get(Calendar.HOUR_OF_DAY), nowCalendar.get(Calendar.MINUTE), true).show();
    }

    public void createTrip() {
        // The checks run in order. A past or same-day date is rejected first. Then a fare below 1
        // blocks the trip; a failed estimate leaves the fare at 0, so it is caught here.
        if (isPickUpInFuture()) {
            if (AppState.ticketRequest.estimate_fare < 1) {
                Toast.makeText(this,
                        getString(R.string.mess_request_fare_load_fail),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The field also serves as the "waiting" flag that onBackPressed reads. The
                // fragment replaces the content of frame_container and goes onto the back stack
                // under its class name.
                waitFragment = new TicketWaitToAcceptFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction
                        .replace(R.id.frame_container, waitFragment);
                transaction.addToBackStack(TicketWaitToAcceptFragment.class.getSimpleName());
                transaction.commit();
            }
        } else {
            Toast.makeText(this,
                    getString(R.string.invalid_date_create_ticket),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void loadTicketList() {
        // Searches tickets between the two province codes for the selected service, and keeps both
        // the response and its content list in AppState. Any status other than success is ignored,
        // and the screen stays open.
        new TicketApi()
                .searchTickets(pickUpProvinceCode, dropOffProvinceCode, AppState.selectedService.id,
                        AppState.selectedService.serviceType, new ResponseCallback() {
                            @Override
                            public void onResponse(ResponseStatus status, Object response, int statusCode) {
                                switch (status) {
                                    case SUCCESS:
                                        AppState.ticketListResponse = (TicketListResponse) response;
                                        AppState.ticketResults = AppState.ticketListResponse.getResult().getContent();
                                        // Close the screen once the ticket list has been loaded
                                        if (AppState.ticketResults != null) {
                                            finish();
                                        }
                                        break;
                                }
                            }
                        });
    }

    public final void requestFareEstimate() {
        // The distance is sent as text of the kilometre value that requestDirections stored. The
        // result lists fares per product, and each product is matched to the selected service by
        // comparing its productProvinceId, as a string, with the service's id.
        new TicketApi()
                .getFareEstimate(pickUpProvinceCode, String.valueOf(AppState.ticketRequest.estimate_distance),
                        TicketType.SINGLE, new ResponseCallback() {
                            @Override
                            public void onResponse(ResponseStatus status, Object response, int statusCode) {
                                switch (status) {
                                    case SUCCESS:
                                        EstimatePriceResponse responseGetFareEstimate = (EstimatePriceResponse) response;
                                        List<ProductInfo2> providerFares = responseGetFareEstimate.getResult().content;
                                        // The first match sets the fare and the price label. If
                                        // nothing matches, the previous fare and label stay.
                                        for (int i = 0; i < providerFares.size(); i++) {
                                            if (String.valueOf(providerFares.get(i).productProvinceId)
                                                    .equals(AppState.selectedService.id)) {
                                                AppState.ticketRequest.estimate_fare = providerFares
                                                        .get(i).estimateFare;
                                                // The fare is shown in thousands, e.g. a fare of
                                                // 150000 displays as 150k VND.
                                                tvPrice.setText(Math.round(AppState.ticketRequest.estimate_fare / 1000) + "k VND"
                                                );
                                                break;
                                            }
                                        }
                                        progressDialog.dismiss();
                                        break;
                                    case NETWORK_PROBLEM:
                                        // A failed estimate sets the fare to 0, so createTrip
                                        // refuses to go on.
                                        AppState.ticketRequest.estimate_fare = 0;
                                        progressDialog.dismiss();
                                        break;
                                    case FAIL:
                                        AppState.ticketRequest.estimate_fare = 0;
                                        progressDialog.dismiss();
                                        break;
                                }
                            }
                        });
    }

    public final void requestDirections() {
        // The spinner stays up through the fare estimate, whose callback dismisses it. A null
        // route dismisses it here instead.
        progressDialog.show();
        GoogleDirection gd = new GoogleDirection(new LatLng(AppState.ticketRequest.start_latitude, AppState.ticketRequest.start_longitude),
                new LatLng(AppState.ticketRequest.end_latitude, AppState.ticketRequest.end_longitude), AppState.googleKey
        );
        gd.setOnDirectionResponseListener(new OnDirectionResponseListener() {
            @Override
            public void onResponse(Route route) {
                if (route != null) {
                    // Distance is divided by 1000 and duration by 60 before the cast, e.g. 12000
                    // and 1800 are stored as 12 and 30.
                    AppState.ticketRequest.estimate_distance = (double) (route.getDistanceValue() / 1000);
                    AppState.ticketRequest.estimate_time = (double) (route.getDurationValue() / 60);
                    requestFareEstimate();
                } else {
                    progressDialog.dismiss();
                }
            }
        });
        // Starts the request. The listener set above receives the route, or null.
        gd.execute();
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.home_menu_ticket));
        // The up arrow goes through onBackPressed, so it is blocked in the same way while the wait
        // fragment is showing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void populateFields() {
        String pickUpAddress = AppState.ticketRequest.start_address;
        // A missing or empty saved address falls back to a hint text, so the labels are never
        // blank.
        if (pickUpAddress == null || pickUpAddress.isEmpty()) {
            pickUpAddress = getString(R.string.map_hint_pick_up_location);
        }
        // getStringExtra returns null when the extra is absent, so a code may stay null until a
        // location lookup replaces it.
        pickUpProvinceCode = getIntent().getStringExtra("m_province_start_code");
        String dropOffAddress = AppState.ticketRequest.end_address;
        if (dropOffAddress == null || dropOffAddress.isEmpty()) {
            dropOffAddress = getString(R.string.map_hint_choose_your_drop_off);
        }
        dropOffProvinceCode = getIntent().getStringExtra("m_province_end_code");

        tvPickUp.setText(pickUpAddress);
        tvDropOff.setText(dropOffAddress);
        Date pickUpDateTime = AppState.departureDate;
        // With no saved departure date, AppState is set to now and pickUpCalendar keeps its
        // construction-time value. Otherwise the calendar takes the saved date.
        if (pickUpDateTime == null) {
            AppState.departureDate = new Date();
        } else {
            pickUpCalendar.setTime(pickUpDateTime);
        }
        btnPickUpDate.setText(DateTimeUtils.convertDateToString(AppState.departureDate, "dd/MM/yyyy"));
        tvService.setText(AppState.selectedService.name);
        // Uses the same display in thousands as the fare estimate, e.g. 85000 shows as 85k VND.
        long price = Math.round(AppState.ticketRequest.estimate_fare / 1000);
        tvPrice.setText(price + "k VND");

        // When the screen opens with both ends already chosen, it fetches the route and the fare
        // right away.
        if (AppState.ticketRequest.start_latitude != 0.0 && AppState.ticketRequest.start_longitude != 0.0
                && AppState.ticketRequest.end_latitude != 0.0 && AppState.ticketRequest.end_longitude != 0.0) {
            requestDirections();
        }
    }

    /**
     * Compares calendar fields only, not the time of day, so the date must be strictly after
     * today. E.g. with today being 10 March, 10 March gives false, 11 March gives true, and any
     * later month or year gives true whatever the day.
     */
    public final boolean isPickUpInFuture() {
        Calendar currentDateTime = Calendar.getInstance();

        if (pickUpCalendar.get(Calendar.YEAR) < currentDateTime.get(Calendar.YEAR)) {
            return false;
        } else if (pickUpCalendar.get(Calendar.YEAR) > currentDateTime
                .get(Calendar.YEAR)) {
            return true;
        } else if (pickUpCalendar.get(Calendar.MONTH) < currentDateTime
                .get(Calendar.MONTH)) {
            return false;
        } else if (pickUpCalendar.get(Calendar.MONTH) > currentDateTime
                .get(Calendar.MONTH)) {
            return true;
        } else if (pickUpCalendar.get(Calendar.DAY_OF_MONTH) <= currentDateTime
                .get(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        return true;
    }

    public void submitTrip(ResponseCallback callback) {
        String customerId = String.valueOf(AppState.currentUser.id);
        // Merges the separately chosen time into the chosen date and zeroes the seconds. E.g. the
        // date 11 March with the default time gives 11 March 07:00:00.
        pickUpCalendar.set(Calendar.HOUR_OF_DAY, pickUpHour);
        pickUpCalendar.set(Calendar.MINUTE, pickUpMinute);
        pickUpCalendar.set(Calendar.SECOND, 0);

        // Formatted with the server's configured pattern, then passed through TimeFormatter before
        // it is sent.
        String pickUpDate = DateTimeUtils
                .convertDateToString(pickUpCalendar.getTime(), AppState.serverConfig.dateTimeLocal);

        pickUpDate = TimeFormatter.formatDateTime(pickUpDate);

        // The province codes, the coordinates (as strings) and the addresses of both ends are
        // bundled and sent as one JSON string.
        TicketRouteJson ticketRouteJson = new TicketRouteJson(pickUpProvinceCode, dropOffProvinceCode,
                String.valueOf(AppState.ticketRequest.start_latitude),
                String.valueOf(AppState.ticketRequest.start_longitude),
                AppState.ticketRequest.start_address,
                String.valueOf(AppState.ticketRequest.end_latitude),
                String.valueOf(AppState.ticketRequest.end_longitude),
                AppState.ticketRequest.end_address);
        Gson gson = new Gson();
        String routeStr = gson.toJson(ticketRouteJson);

        // Sends a cash, single-ticket, personal, pick-up-later request with the status of waiting
        // for a driver, along with the estimated fare, time and distance. customerId is passed
        // twice, next to GxConfig.RIDER. The outcome goes to the supplied callback.
        new TicketApi()
                .createRequest(
                        customerId, AppState.selectedService.serviceCode,
                        "CASH",
                        RequestStatus.WAIT_TO_ACCEPT_BY_DRIVER,//status
                        "",
                        "",
                        "",
                        AppState.selectedService.id, //service id
                        pickUpDate, //start date
                        TicketType.SINGLE, //ticket type
                        AccountType.PERSONAL, //account_type
                        RequestType2.PICK_UP_LATER_BY_RIDER, //type
                        "",
                        "0",
                        String.valueOf(AppState.ticketRequest.estimate_fare),
                        String.valueOf(AppState.ticketRequest.estimate_time),
                        String.valueOf(AppState.ticketRequest.estimate_distance),
                        "",
                        routeStr,
                        GxConfig.RIDER,
                        customerId,
                        callback);
    }

    @Override
    public void onRequestCancelled() {
        // Restores the title and removes the wait fragment. Setting waitFragment to null lets back
        // presses finish the screen again.
        getSupportActionBar().setTitle(getString(R.string.home_menu_ticket));
        if (waitFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction
                    .remove(waitFragment);
            transaction.commit();
            waitFragment = null;
        }
    }

    /** The shared trip is booked: its detail screen takes over. */
    public void fetchTicketDetail() {
        Intent intent = new Intent(this, TicketHistoryDetailActivity.class);
        // Passes the request id, and the wait fragment's class name as flagGoFrom. finish then
        // closes this screen, so back does not return to it.
        intent.putExtra("mIdRequest", AppState.ticketRequest.request_id);
        intent.putExtra("flagGoFrom", TicketWaitToAcceptFragment.class.getSimpleName());
        startActivity(intent);
        finish();
    }
}
