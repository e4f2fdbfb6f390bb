/*
 * Lets a rider pick a pick-up place, a drop-off place, a service and a departure day, then
 * searches tickets and opens TicketBookingActivity. State passes through the shared AppState: the
 * chosen service, the ticket request coordinates and addresses, the departure date and the search
 * results. Each place chosen, from CustomSearchActivity or from the current location, goes through
 * onActivityResult, which asks ServiceLocationApi for the point's province code. A new pick-up
 * province reloads the service list. The get-ticket button runs compareDate, which rejects past
 * days and then calls searchTickets with the start province and, for trips across provinces, the
 * end province.
 */
package com.cyvitia.gx.rider.products.ticket.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AppState;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.RideEstimate;
import unnamed.ServiceLocationApi;
import unnamed.TicketListResponse;
import unnamed.TicketApi;
import unnamed.TicketService;
import unnamed.TicketProductResponse;

public class TicketActivity extends BaseActivity {
    public Toolbar toolbar;

    public LinearLayout homeClick;

    public LinearLayout mLayoutPickUpAddress;
    public TextView mTextPickUp;

    public TextView mTxtDropOff;
    public CalendarView calendarView;
    public Button mGetTicket;
    public TextView txtDepartureDateValue;
    public RadioGroup rgTicketService;
    public TextView tvError;

    /**
     * Reused by compareDate to hold today at the start of the day.
     */
    public Date selectedDate;
    {
        Calendar.getInstance();
    }
    /**
     * Parses the departure label, which initViews and setupCalendar write in the same dd/MM/yyyy
     * pattern.
     */
    public DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public String defaultProvinceCode = "SAM";
    public LatLng startLatLng = null;
    public LatLng endLatLng = null;

    /**
     * Province used to load services and to search until detection of the pick-up point replaces
     * it.
     */
    public String startProvinceCode = "HCM";
    /**
     * Empty until a drop-off point is resolved; searchTickets sends it only when it differs,
     * ignoring case, from the start province.
     */
    public String endProvinceCode= "";

    /**
     * initViews runs first, so the current-location pick-up may be applied even when the check
     * below sends the rider to WaitActivity. Services and the calendar listener are set up only
     * when there is a non-empty access token and a current user; otherwise the screen hands over
     * to WaitActivity and closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_activity_ticket);
        ButterKnife.bind(TicketActivity.this);
        initViews();
        if (!AppState.accessToken.isEmpty()) {
            if (AppState.currentUser == null) {
                startActivity(new Intent(this, WaitActivity.class));
                finish();
            } else {
                loadTicketServices();
                setupCalendar();
            }
        } else {
            startActivity(new Intent(this, WaitActivity.class));
            finish();
        }


    }

    /**
     * The up arrow finishes the screen; the item still goes to the superclass, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * searchPositionType tells onActivityResult which field the returned place fills, so it is set
     * before the search screen is launched; request code 40 is the only one onActivityResult
     * accepts.
     */
    public void gotoSearchScreenByPickUpAddress() {
        Intent intent = new Intent(this, CustomSearchActivity.class);
        AppState.searchPositionType = "mStart_position";
        startActivityForResult(intent, 40);
    }

    public void gotoSearchScreenByDropOffAddress() {
        Intent intent = new Intent(this, CustomSearchActivity.class);
        AppState.searchPositionType = "mEnd_position";
        startActivityForResult(intent, 40);
    }

    /**
     * The shown date and today are compared at day precision: today is formatted and reparsed as
     * dd/MM/yyyy, which drops the time of day, so a departure of today passes and only earlier
     * days show the invalid-date toast. If no day was picked on the calendar, today is stored as
     * the departure date before searching. Unparseable text only logs the ParseException.
     */
    public void compareDate() {
        try {
            String stringDate = txtDepartureDateValue.getText().toString();
            Date confirmDate = dateFormat.parse(stringDate);
            selectedDate = new Date();
            String currentDate = DateTimeUtils.convertDateToString(selectedDate, "dd/MM/yyyy");
            selectedDate = DateTimeUtils.convertStringToDate(currentDate, "dd/MM/yyyy");
            if (confirmDate.before(selectedDate)) {
                Toast.makeText(TicketActivity.this, getString(R.string.invalid_date_find_ticket), Toast.LENGTH_SHORT).show();
            } else {
                if(AppState.departureDate == null){
                    AppState.departureDate = selectedDate;
                }
                searchTickets();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    /**
     * Without a selected service nothing is sent and no dialog appears; the progress dialog shown
     * here is dismissed in every callback branch.
     */
    public void searchTickets() {
        if(AppState.selectedService == null){
            return;
        }
        progressDialog.show();
        // An empty flow type stands for a trip within one province: start "HCM" with end "hcm"
        // sends an empty flow type, while end "SAM" sends "SAM".
        String flowType = "";
        if(!endProvinceCode.equalsIgnoreCase(startProvinceCode)){
            flowType = endProvinceCode;
        }

        new TicketApi().searchTickets(startProvinceCode, flowType, AppState.selectedService.serviceCode, AppState.selectedService.productType , new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object result, int response_code) {
                switch (status) {
                    case SUCCESS: {
                        AppState.ticketListResponse = (TicketListResponse) result;
                        AppState.ticketResults = AppState.ticketListResponse.getResult().getContent();
                        // The booking screen opens only when the response holds content, and the
                        // two province codes travel to it as extras.
                        if (AppState.ticketResults != null) {
                            Intent intent = new Intent(TicketActivity.this, TicketBookingActivity.class);
                            intent.putExtra("m_province_start_code", startProvinceCode);
                            intent.putExtra("m_province_end_code", endProvinceCode);
                            startActivity(intent);
                        }
                        progressDialog.dismiss();
                    }
                    break;
                    case FAIL: {
                        // A failed search resets the results to an empty array; a 204 No Content
                        // reply still opens the booking screen, which then finds no results.
                        AppState.ticketResults= new RideEstimate[0];
                        if (response_code == 204){
                            Intent intent = new Intent(TicketActivity.this, TicketBookingActivity.class);
                            intent.putExtra("m_province_start_code", startProvinceCode);
                            intent.putExtra("m_province_end_code", endProvinceCode);
                            startActivity(intent);
                        }
                        progressDialog.dismiss();
                    }
                    break;
                    case NETWORK_PROBLEM: {
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
        });
    }

    /**
     * CalendarView reports months from 0, which matches the deprecated Date constructor; that
     * constructor counts years from 1900, hence year minus 1900. The picked day, at local
     * midnight, becomes both the departure date and the label text.
     */
    public void setupCalendar() {
        this.calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                AppState.departureDate = new Date(year - 1900, month, dayOfMonth);
                txtDepartureDateValue.setText(DateTimeUtils.convertDateToString(AppState.departureDate, "dd/MM/yyyy"));
            }
        });
    }

    /**
     * Shows the progress dialog and fetches the services for the current start province. On
     * success, buildTicketServices fills the radio group and dismisses the dialog. On a failure or
     * network problem, this method dismisses it, shows the error text, hides the group and
     * disables the get-ticket button.
     */
    public final void loadTicketServices() {
        progressDialog.show();
        new TicketService().getTicketServices(startProvinceCode, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object object, int code) {
                switch (status) {
                    case SUCCESS: {
                        List<TicketService> ticketServiceList = ((TicketProductResponse) object).getResult().services;
                        buildTicketServices(ticketServiceList);
                        rgTicketService.setVisibility(View.VISIBLE);
                        tvError.setVisibility(View.GONE);
                        mGetTicket.setEnabled(true);
                    }
                    break;
                    case FAIL:
                    case NETWORK_PROBLEM: {
                        tvError.setVisibility(View.VISIBLE);
                        rgTicketService.setVisibility(View.GONE);
                        mGetTicket.setEnabled(false);
                        progressDialog.dismiss();
                    }
                    break;
                }
            }
        });
    }



    /**
     * The departure label starts at today; when the server config asks for it, the current
     * location becomes the pick-up straight away, which also triggers province detection.
     */
    public final void initViews() {
        setupToolbar();
        txtDepartureDateValue.setText(DateTimeUtils.convertDateToString(new Date(), "dd/MM/yyyy"));
        if (AppState.serverConfig.googlePlaceGetCurrentLocation) {
            useCurrentLocationAsPickUp();
        }
    }

    /**
     * Copies the current location and address into the ticket request, then builds an intent
     * shaped like a search result and feeds it to onActivityResult with request code 40 and
     * RESULT_OK, so this pick-up takes the same path as a chosen place. currentLocation and
     * currentAddress must already be set.
     */
    public final void useCurrentLocationAsPickUp() {
        AppState.ticketRequest.start_latitude = AppState.currentLocation.getLatitude();
        AppState.ticketRequest.start_longitude = AppState.currentLocation.getLongitude();
        AppState.ticketRequest.start_address = AppState.currentAddress.formatted_address;
        AppState.searchPositionType= "mStart_position";
        Intent intent = new Intent();
        intent.putExtra("lat", AppState.ticketRequest.start_latitude);
        intent.putExtra("long", AppState.ticketRequest.start_longitude);
        intent.putExtra("address", AppState.ticketRequest.start_address);
        onActivityResult(40, Activity.RESULT_OK, intent);
    }

    /**
     * Only request code 40 with RESULT_OK is handled. The point comes either from a
     * currentLocationLatlng parcelable, in which case the shown address is just "latitude,
     * longitude", or from lat, long and address extras, whose coordinates default to 0 when
     * absent. searchPositionType then decides whether the point fills the drop-off or the pick-up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 40 && resultCode == Activity.RESULT_OK) {
            double mLatitude = 0;
            double mLongitude = 0;
            String mDetailAddress = "";
            // A RESULT_OK reply must carry an intent, because data is read here without a null
            // check.
            if(data.getParcelableExtra("currentLocationLatlng") != null){
                LatLng latLng = data.getParcelableExtra("currentLocationLatlng");
                mLatitude = latLng.latitude;
                mLongitude = latLng.longitude;
                mDetailAddress = mLatitude+", "+mLongitude;
            }else{
                mLatitude = data.getDoubleExtra("lat", 0);
                mLongitude = data.getDoubleExtra("long", 0);
                mDetailAddress = data.getStringExtra("address");
            }

            if(AppState.searchPositionType.equals("mEnd_position")){
                mTxtDropOff.setText(mDetailAddress);
                AppState.ticketRequest.end_latitude = mLatitude;
                AppState.ticketRequest.end_longitude = mLongitude;
                AppState.ticketRequest.end_address = mDetailAddress;

                String addr = "EndLat: "+AppState.ticketRequest.end_latitude+"\n"+"EndLong: "+AppState.ticketRequest.end_longitude;

                endLatLng = new LatLng(AppState.ticketRequest.end_latitude,AppState.ticketRequest.end_longitude);
                // The drop-off point's province is looked up; a null code is stored as empty so
                // searchTickets can compare it, and on failure the previous end province is kept.
                progressDialog.show();
                //detect end address
                new ServiceLocationApi().detectLocation(endLatLng,new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int code) {
                        switch (status) {
                            case SUCCESS: {
                                ApiResponse result = (ApiResponse) object;
                                endProvinceCode = result.getResult().content.location.province.code;
                                if(endProvinceCode == null) {
                                    endProvinceCode = "";
                                }
                                progressDialog.dismiss();
                            }
                            break;
                            case FAIL:
                            case NETWORK_PROBLEM: {
                                progressDialog.dismiss();
                            }
                            break;
                        }
                    }
                });
            }else if (AppState.searchPositionType.equals("mStart_position")){
                mTextPickUp.setText(mDetailAddress);
                AppState.ticketRequest.start_latitude = mLatitude;
                AppState.ticketRequest.start_longitude = mLongitude;
                AppState.ticketRequest.start_address = mDetailAddress;

                String addr = "StartLat: "+AppState.ticketRequest.start_latitude+"\n"+"StartLong: "+AppState.ticketRequest.start_longitude;

                startLatLng = new LatLng(AppState.ticketRequest.start_latitude,AppState.ticketRequest.start_longitude);
                // The detected code replaces the start province; on failure the old province and
                // its services stay.
                progressDialog.show();
                //detect start address
                new ServiceLocationApi().detectLocation(startLatLng,new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object object, int code) {
                        switch (status) {
                            case SUCCESS: {
                                ApiResponse result = (ApiResponse) object;
                                startProvinceCode = result.getResult().content.location.province.code;
                                progressDialog.dismiss();
                                // The services are those of the start's province.
                                loadTicketServices();
                            }
                            break;
                            case FAIL:
                            case NETWORK_PROBLEM: {
                                progressDialog.dismiss();
                            }
                            break;
                        }
                    }
                });
            }
        }
    }


    /**
     * The title and up arrow are set only when an action bar exists after the toolbar is
     * installed.
     */
    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.home_ticket);
        }
    }

    /**
     * Rebuilds the radio group with one bold header per distinct product type, in first-seen
     * order, each followed by a radio button for every service of that type. For example, services
     * of types SHARE, TICKET, SHARE give the carpool header with the first and third services,
     * then the route ticket header with the second. Services with a null product type get no
     * button, and an empty list throws when the first service is read.
     */
    public final void buildTicketServices(List<TicketService> serviceList) {
        rgTicketService.removeAllViews();
        List<String> lstProductType = new ArrayList<>();
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).productType != null &&!lstProductType.contains(serviceList.get(i).productType)) {
                lstProductType.add(serviceList.get(i).productType);
            }
        }

        // The first service becomes the default selection, replacing any earlier choice, and its
        // product name goes into the ticket request.
        AppState.selectedService = serviceList.get(0);
        AppState.ticketRequest.product_name = serviceList.get(0).productName;

        Resources resources = getResources();
        int mHorizontalPadding = resources.getDimensionPixelSize(R.dimen.margin_left_right_large);
        int mVerticalPadding = resources.getDimensionPixelSize(R.dimen.margin_left_right_small);
        // Pixel sizes divided by screen density give the values passed to setTextSize, which reads
        // them as sp; a 36-pixel dimension at density 2.0 gives 18.
        float sizeText1 = resources.getDimensionPixelSize(R.dimen.text_18sp) / resources.getDisplayMetrics().density;
        float sizeText2 = resources.getDimensionPixelSize(R.dimen.text_16sp) / resources.getDisplayMetrics().density;
        int colorBalck = resources.getColor(R.color.black);
        int colorPrimary = resources.getColor(R.color.colorPrimary_new);

        for (int i = 0; i < lstProductType.size(); i++) {
            TextView textView1 = new TextView(this);
            textView1.setText(getServiceLabel(lstProductType.get(i)));
            textView1.setTextSize(sizeText1);
            textView1.setTextColor(colorBalck);
            textView1.setTypeface(Typeface.DEFAULT_BOLD);
            textView1.setPadding(0, mVerticalPadding, 0, mVerticalPadding);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView1.setLayoutParams(layoutParams1);
            rgTicketService.addView(textView1);

            for (int j = 0; j < serviceList.size(); j++) {
                if (lstProductType.get(i).equals(serviceList.get(j).productType)) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(serviceList.get(j).serviceName);
                    radioButton.setTextSize(sizeText2);
                    radioButton.setTextColor(colorBalck);
                    radioButton.setTypeface(Typeface.DEFAULT_BOLD);
                    radioButton.setPadding(0, 0, 0, 0);
                    // Disabled buttons tint black and enabled ones tint with the primary colour;
                    // the tint is applied only on API 21 and up, where setButtonTintList exists.
                    ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_enabled}
                    }, new int[]{colorBalck,
                            colorPrimary
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        radioButton.setButtonTintList(colorStateList);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(mHorizontalPadding, 0, mHorizontalPadding, 0);
                    radioButton.setLayoutParams(layoutParams);
                    // position is a final copy of j that the listener can capture; tapping a
                    // button makes its service the selected one and copies that service's product
                    // name.
                    final int position = j;
                    radioButton.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           AppState.selectedService = serviceList.get(position);
                                                           AppState.ticketRequest.product_name = serviceList.get(position).productName;
                                                       }
                                                   }
                    );
                    // The button whose service code matches the selected service gets id 0, which
                    // rgTicketService.check(0) below then checks.
                    if (AppState.selectedService == null) {
                        AppState.selectedService = serviceList.get(j);
                        radioButton.setId(0);
                    } else {
                        if (AppState.selectedService.serviceCode.equals(serviceList.get(j).serviceCode)) {
                            radioButton.setId(0);
                        }
                    }
                    rgTicketService.addView(radioButton);
                }
            }
        }
        // Checks the button with id 0, then closes the dialog that loadTicketServices showed.
        rgTicketService.check(0);
        progressDialog.dismiss();
    }

    /**
     * Maps a product type to its header label; null, or any type other than SHARE and TICKET, gets
     * an empty label.
     */
    public final String getServiceLabel(String productType) {
        if (productType == null)
            return "";
        switch (productType) {
            case "SHARE":
                return getString(R.string.carpool);
            case "TICKET":
                return getString(R.string.route_ticket);
        }
        return "";
    }
}
