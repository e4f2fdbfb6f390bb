/*
 * Builds a rent booking from a pick-up address, one or more destinations, a rental type, extra
 * kilometres, dates, usage slots, a vehicle product, a payment method and a promotion, then hands
 * it all to RentBookingActivity. Addresses live in `addresses`, with index 0 as the pick-up; each
 * address result from the search screen lands in onActivityResult. That starts
 * calculateRouteDistance, whose last leg response asks RentService for the allowed distance, and
 * that reply in turn calls requestEstimate for the fare. The fields tripDistance, routeIndex,
 * allowedDistance, extraKm, ticketType and productId are shared by these steps, and
 * AppState.rentRequest collects the start, end, promo and fare values. Vehicle groups and products
 * are loaded by fetchServices; choosing a product sets productId and re-estimates.
 */
package com.cyvitia.gx.rider.products.rent.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.core.map.GoogleDirection;
import com.cyvitia.gx.core.map.OnDirectionResponseListener;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.core.util.DateTimeUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.payment.PaymentActivity;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.rent.adapter.VehicleAdapter;
import com.cyvitia.gx.rider.promotion.home.PromotionActivity;
import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppState;
import unnamed.DistanceAllowResponse;
import unnamed.DropOffType;
import unnamed.EstimatePriceResponse;
import unnamed.Product;
import unnamed.ProductSelectListener;
import unnamed.RentService;
import unnamed.RentServiceListener;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;
import unnamed.ServiceApi;
import unnamed.ServiceListResponse;
import unnamed.TimeUseCar;
import unnamed.ServiceType;
import unnamed.VehicleGroups;
import unnamed.VehicleLevelAdapter;

public class RentActivity extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener, ProductSelectListener {
    public DrawerLayout drawerLayout;
    public NavigationView nav_view;

    public TextView tvError;
    public Spinner spnRentalType;
    public Spinner spnCarRank;
    public ImageView ibtnAddTrip;
    public TextView txtAddTrip;
    public ImageButton ibnDecrease;
    public ImageButton ibtnIncrease;
    public TextView txtAddKm;
    public EditText edtAddKm;
    public TextView txtRentDistanceTrip;
    public TextView txtRentDistanceAllow;
    public TextView txtRentCost;
    public TextView txtDetailCost;
    public CheckBox chkDropOffProduct;
    public ImageButton ibtnAddTimeUseCar;
    public Button btnDayPickUp;
    public Button btnTimePickUp;
    public Button btnDayDropOff;
    public Button btnTimeDropOff;
    public Toolbar toolbar;
    public Button btnRentRequest;
    public ImageView imgPayment;
    public TextView txtStartTrip;
    public TextView tvPayment;
    public RelativeLayout rlTrip;
    public LinearLayout lnPaymentMethod;
    public LinearLayout lnPromotion;
    public LinearLayout lnService;
    public TextView tvPromotion;
    public LinearLayout lnDropOffCarr;
    public LinearLayout lnDayBack;
    public LinearLayout lnViewTimeUseCar;
    public LinearLayout lnAddTrip;
    public RecyclerView rcvVehicle;

    /**
     * Three parallel lists filled in onServicesLoaded: one index holds a vehicle group's name, its
     * normal icon and its chosen icon, and all three go to VehicleAdapter together.
     */
    public ArrayList<String> vehicleGroupNames = new ArrayList<>();
    public ArrayList<Integer> vehicleIcons = new ArrayList<>();
    public ArrayList<Integer> vehicleIconsChosen = new ArrayList<>();
    public VehicleLevelAdapter carRankAdapter;
    public VehicleAdapter vehicleAdapter;

    public String tag = RentActivity.class.getSimpleName();
    /**
     * Set from the payment screen's result in onActivityResult, where 0 shows cash, 1 the main
     * account and 2 the promo account.
     */
    public int paymentMethod;
    /**
     * calendarNow gives the earliest pick-up date and the initial time of every time picker;
     * calendarPickUp is the earliest drop-off and usage date; calendarDropOff is the latest usage
     * date.
     */
    public Calendar calendarNow = Calendar.getInstance();
    public Calendar calendarPickUp = Calendar.getInstance();
    public Calendar calendarDropOff = Calendar.getInstance();
    /**
     * Each added destination takes two ids from this counter, one for its row and one for its text
     * view, so the first destination gets 10000 and 10001 and the second 10002 and 10003.
     */
    public int nextViewId = 10000;
    /**
     * One id per usage-slot row; the same number is the TimeUseCar id, which lets the row's close
     * button find both its view and its list entry.
     */
    public int nextTimeViewId = 5000;
    /**
     * Index 0 is the pick-up entry created in onCreate. Later entries are destinations whose id is
     * the id of their text view, which is how onActivityResult finds the entry and the text to
     * update.
     */
    public ArrayList<RentAddress> addresses = new ArrayList<>();
    /**
     * Changed only in steps of 5 by the +/- buttons, and the decrease is guarded, so it stays a
     * non-negative multiple of 5.
     */
    public int extraKm = 0;
    /**
     * Sum of the whole kilometres of every leg, rebuilt from 0 on each calculateRouteDistance
     * call.
     */
    public double tripDistance = 0;
    /**
     * Server allowance plus extraKm; it stays 0 until the first allowance reply, which
     * chkDropOffProductOnChecked uses as its "allowance known" test.
     */
    public double allowedDistance = 0;
    /**
     * Counts leg responses in the current route calculation; when it reaches addresses.size() - 1
     * every leg is in, and requestEstimate checks the same equality before asking for a fare.
     */
    public int routeIndex = 0;
    public EstimatePriceResponse estimateResponse = null;
    /**
     * The string form of a DropOffType, sent with every estimate and booking; SINGLE is the
     * one-way default, and the contract types depend on the drop-off checkbox.
     */
    public String ticketType = String.valueOf(DropOffType.SINGLE);
    public String productId = "";
    public ArrayList<TimeUseCar> timeUseCarList = new ArrayList<>();
    public double estimatePrice = 0;
    /**
     * Date of the usage dialog in yyyy-M-d form; addTimeUseCarView stores this value in the slot,
     * not the displayed date it receives.
     */
    public String dateUseCar = "";
    /**
     * Id of the view whose address the next search result fills; case 21 of onActivityResult
     * updates the matching entry or, when none matches, appends a new destination.
     */
    public int pendingViewId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rent_activity_rent);
        ButterKnife.bind(this);
        // Without a token or user the wait screen takes over.
        if (AppState.accessToken.equals("") || AppState.currentUser == null) {
            startActivity(new Intent(this, WaitActivity.class));
            finish();
            return;
        }
        // The wait screen finds the rent drivers by this.
        AppState.serviceType = ServiceType.RENT;

        // Coordinates 0,0 mark "no start chosen yet"; the add-destination handlers and
        // onRequestRent test exactly this pair before going on.
        RentAddress pickUpAddress = new RentAddress(R.id.txt_rent_start_trip, 0, 0, "");
        addresses.add(pickUpAddress);
        // Shows the current address, but the entry's coordinates stay 0,0 until useCurrentLocation
        // or a search result fills them in.
        txtStartTrip.setText(AppState.currentAddress.formatted_address);

        setupViews();
    }

    /**
     * Shows the app title with an up arrow that onOptionsItemSelected turns into finish().
     */
    public final void setupToolbar() {
        toolbar.setTitle(getString(R.string.my_app_name));

        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The drawer is locked closed, so it cannot be swiped open on this screen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void setupRentalTypeAndKm() {
        setupRentalTypeSpinner();
        setupAddKm();
    }

    /**
     * At setup both views show the bare number (0); the +/- handlers later write it with a " km"
     * suffix.
     */
    public final void setupAddKm() {
        txtAddKm.setText(String.valueOf(extraKm));
        edtAddKm.setText(String.valueOf(extraKm));
        edtAddKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field makes it editable again; the +/- handlers turn focus and the
                // cursor off once more.
                edtAddKm.setFocusable(true);
                edtAddKm.setCursorVisible(true);
                edtAddKm.setFocusableInTouchMode(true);
            }
        });
    }

    /**
     * setupCarRank must run first because the group listener set in onServicesLoaded, which
     * fetchServices reaches on success, writes into carRankAdapter.
     */
    public final void setupVehicleList() {
        setupCarRank();
        fetchServices();
    }

    /**
     * One adapter is both the spinner's data and its selection listener; it is given this
     * activity, which implements ProductSelectListener.
     */
    public final void setupCarRank() {
        carRankAdapter = new VehicleLevelAdapter(this);
        spnCarRank.setAdapter(carRankAdapter);
        spnCarRank.setOnItemSelectedListener(carRankAdapter);
    }

    /**
     * Opens the payment screen with request code 110 and the promotion list with code 22; both
     * replies are handled in onActivityResult.
     */
    public final void setupPaymentAndPromotion() {
        lnPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentActivity.this, PaymentActivity.class);
                // The current method is passed along so the payment screen can start from it, and
                // its reply comes back under the same "paymentMethod" key.
                intent.putExtra("paymentMethod", paymentMethod);
                startActivityForResult(intent, 110);
            }
        });

        // Shows a promo code that is already in AppState when the screen opens.
        if (AppState.rentCompany != null) {
            tvPromotion.setText(AppState.rentCompany.code);
        }

        lnPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppState.transportTypeFilter = "RENT";
                Intent promotionIntent = new Intent(RentActivity.this, PromotionActivity.class);
                startActivityForResult(promotionIntent, 22);
            }
        });
    }

    /**
     * Position 0 is a single trip and hides the drop-off options; position 1 is a contract whose
     * ticket type follows the drop-off checkbox. Each choice calls requestEstimate, which does
     * nothing until every route leg has returned.
     */
    public void setupRentalTypeSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(RentActivity.this, R.array.listRentalType,
                R.layout.support_simple_spinner_dropdown_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnRentalType.setAdapter(adapter);
        spnRentalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        lnDropOffCarr.setVisibility(View.GONE);
                        lnDayBack.setVisibility(View.GONE);
                        ticketType = String.valueOf(DropOffType.SINGLE);
                        requestEstimate();
                        break;
                    case 1:
                        lnDropOffCarr.setVisibility(View.VISIBLE);
                        lnDayBack.setVisibility(View.VISIBLE);
                        if (chkDropOffProduct.isChecked()) {
                            ticketType = String.valueOf(DropOffType.CONTRACT_DROP_OFF_PRODUCT);
                            requestEstimate();
                        } else {
                            ticketType = String.valueOf(DropOffType.CONTRACT_NONE_DROP_OFF_PRODUCT);
                            requestEstimate();
                        }

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Fills the pick-up from the device location by calling onActivityResult with code 20 and
     * RESULT_OK, so it takes the same path as a search result.
     */
    public final void useCurrentLocation() {
        AppState.rentRequest.start_latitude = AppState.currentLocation.getLatitude();
        AppState.rentRequest.start_longitude = AppState.currentLocation.getLongitude();
        AppState.rentRequest.start_address = AppState.currentAddress.formatted_address;
        pendingViewId = R.id.txt_rent_start_trip;
        // This intent has no "currentLocationLatlng" extra, so case 20 reads the lat, long and
        // address extras set here.
        Intent data = new Intent();
        data.putExtra("lat", AppState.rentRequest.start_latitude);
        data.putExtra("long", AppState.rentRequest.start_longitude);
        data.putExtra("address", AppState.rentRequest.start_address);
        onActivityResult(20, Activity.RESULT_OK, data);
    }

    /**
     * Both day buttons start at today in dd/MM/yyyy, the same day pattern that formatDateTime
     * parses when the request is sent.
     */
    public final void setDefaultDates() {
        String today = DateTimeUtils.convertDateToString(calendarNow.getTime(), "dd/MM/yyyy");
        btnDayPickUp.setText(today);
        btnDayDropOff.setText(today);
    }

    /**
     * Code 20 routes the result to the pick-up branch of onActivityResult.
     */
    public void txtStartTripOnClick() {
        Intent intent = new Intent(this, CustomSearchActivity.class);
        pendingViewId = R.id.txt_rent_start_trip;
        startActivityForResult(intent, 20);
    }

    /**
     * A destination can only be added once the pick-up has coordinates. addAddressView gives each
     * new entry its text view's id, so no entry keeps R.id.txt_rent_add_destination and this
     * search result appends a new destination.
     */
    public void txtAddTripOnClick() {
        if (addresses.get(0).getLatitude() == 0 && addresses.get(0).getLongitude() == 0) {
            showRequestDialog(getResources().getString(R.string.request_start));
        } else {
            Intent intent = new Intent(this, CustomSearchActivity.class);
            pendingViewId = R.id.txt_rent_add_destination;
            startActivityForResult(intent, 21);
        }
    }

    /**
     * Runs after the pick-up entry exists. At this point addresses holds one entry, so even the
     * current-location path shows the pick-up without computing a route.
     */
    public final void setupViews() {
        setupToolbar();
        setupRentalTypeAndKm();
        setDefaultDates();
        setupVehicleList();
        setupPaymentAndPromotion();

        if (AppState.serverConfig.googlePlaceGetCurrentLocation) {
            useCurrentLocation();
        }
    }

    /**
     * Picks the contract ticket type from the checkbox, but only re-estimates once an allowance
     * has arrived (allowedDistance is non-zero).
     */
    public void chkDropOffProductOnChecked() {
        if (chkDropOffProduct.isChecked()) {
            ticketType = String.valueOf(DropOffType.CONTRACT_DROP_OFF_PRODUCT);
            if (allowedDistance != 0) {
                requestEstimate();
            }
        } else {
            ticketType = String.valueOf(DropOffType.CONTRACT_NONE_DROP_OFF_PRODUCT);
            if (allowedDistance != 0) {
                requestEstimate();
            }
        }
    }

    /**
     * Same checks and flow as txtAddTripOnClick, reached from the image button.
     */
    public void ibtnAddTripOnClick() {
        if (addresses.get(0).getLatitude() == 0 && addresses.get(0).getLongitude() == 0) {
            showRequestDialog(getResources().getString(R.string.request_start));
        } else {
            Intent intent = new Intent(this, CustomSearchActivity.class);
            pendingViewId = R.id.txt_rent_add_destination;
            startActivityForResult(intent, 21);
        }
    }

    /**
     * Opens a dialog to add one usage slot (a day with a start and an end time). The day starts at
     * the pick-up date and can only be picked between pick-up and drop-off; OK adds a row only
     * when all three buttons have text.
     */
    public void setBtnAddTimeUseCarOnLick() {
        final Dialog dialogAddDateUseCar = new Dialog(this);
        dialogAddDateUseCar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddDateUseCar.setContentView(R.layout.rent_dialog_choose_date_use_car);
        // The dialog's window attributes are copied and widened to full screen width, centred.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialogAddDateUseCar.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogAddDateUseCar.getWindow().setAttributes(layoutParams);
        dialogAddDateUseCar.show();

        Spinner spn_rent_choose_day_use_car = (Spinner) dialogAddDateUseCar.findViewById(R.id.spn_rent_choose_day_use_car);
        final Button btnDayUseVehicle = (Button) dialogAddDateUseCar.findViewById(R.id.btn_rent_day_use_car);
        final Button btnTimeStartUseVehicle = (Button) dialogAddDateUseCar.findViewById(R.id.btn_rent_time_start_use_car);
        final Button btnTimeEndUseVehicle = (Button) dialogAddDateUseCar.findViewById(R.id.btn_rent_time_end_use_car);
        Button btnOk = (Button) dialogAddDateUseCar.findViewById(R.id.btn_rent_add_time_use_car);
        ImageButton ibtn_dialog_rent_time_use_close = (ImageButton) dialogAddDateUseCar.findViewById(R.id.ibtn_dialog_rent_time_use_close);

        ibtn_dialog_rent_time_use_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAddDateUseCar.cancel();
            }
        });

        btnTimeStartUseVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(dialogAddDateUseCar.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // Times are written without zero padding, so 9 hours 5 minutes shows as
                        // "9:5".
                        btnTimeStartUseVehicle.setText(hour + ":" + minute);
                    }
                }, calendarNow.get(calendarNow.HOUR_OF_DAY), calendarNow.get(calendarNow.MINUTE), true).show();
            }
        });
        btnTimeEndUseVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(dialogAddDateUseCar.getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        btnTimeEndUseVehicle.setText(hour + ":" + minute);
                    }
                }, calendarNow.get(calendarNow.HOUR_OF_DAY), calendarNow.get(calendarNow.MINUTE), true).show();
            }
        });

        // The date text is d/M/yyyy for display and yyyy-M-d for dateUseCar, with no zero padding.
        final int month_now = (calendarPickUp.get(calendarPickUp.MONTH)) + 1;
        String dateNow = calendarPickUp.get(calendarPickUp.DAY_OF_MONTH) + "/" + month_now + "/" + calendarPickUp.get(calendarPickUp.YEAR);
        btnDayUseVehicle.setText(dateNow);
        dateUseCar = calendarPickUp.get(calendarPickUp.YEAR) + "-" + month_now + "-" + calendarPickUp.get(calendarPickUp.DAY_OF_MONTH);

        btnDayUseVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(dialogAddDateUseCar.getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        int month = monthOfYear + 1;
                        String date = dayOfMonth + "/" + month + "/" + year;
                        btnDayUseVehicle.setText(date);
                        dateUseCar = year + "-" + month + "-" + dayOfMonth;
                    }
                }, calendarNow.get(calendarNow.YEAR), calendarNow.get(calendarNow.MONTH), calendarNow.get(calendarNow.DAY_OF_MONTH));
                // Limits the usage day to the rental period, from the pick-up date to the drop-off
                // date.
                datePickerDialog.getDatePicker().setMinDate(calendarPickUp.getTimeInMillis());
                datePickerDialog.getDatePicker().setMaxDate(calendarDropOff.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() here is the length of each button's text.
                if (btnDayUseVehicle.length() != 0 && btnTimeStartUseVehicle.length() != 0 && btnTimeEndUseVehicle.length() != 0) {
                    // The displayed date goes to the row, while the stored slot takes the
                    // dateUseCar value set when the date was shown or picked.
                    addTimeUseCarView(btnDayUseVehicle.getText().toString(), btnTimeStartUseVehicle.getText().toString(), btnTimeEndUseVehicle.getText().toString());
                    dialogAddDateUseCar.dismiss();
                }
            }
        });
    }

    /**
     * Lets the user pick the drop-off day no earlier than the pick-up day. set(year, month, day)
     * changes only the date fields of calendarDropOff and keeps its time of day.
     */
    public void setBtnDayDropOffOnCLick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarDropOff.set(year, monthOfYear, dayOfMonth);
                btnDayDropOff.setText(DateTimeUtils.convertDateToString(calendarDropOff.getTime(), "dd/MM/yyyy"));
            }
        }, calendarDropOff.get(calendarDropOff.YEAR), calendarDropOff.get(calendarDropOff.MONTH), calendarDropOff.get(calendarDropOff.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(calendarPickUp.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Lets the user pick the pick-up day from today on, and moves the drop-off day forward when it
     * falls before the new pick-up day.
     */
    public void setBtnDayPickUpOnCLick() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarPickUp.set(year, monthOfYear, dayOfMonth);
                btnDayPickUp.setText(DateTimeUtils.convertDateToString(calendarPickUp.getTime(), "dd/MM/yyyy"));
                // drop-off date may not be earlier than the pick-up date
                if (calendarPickUp.after(calendarDropOff)) {
                    calendarDropOff.set(year, monthOfYear, dayOfMonth);
                    btnDayDropOff.setText(DateTimeUtils.convertDateToString(calendarDropOff.getTime(), "dd/MM/yyyy"));
                }
            }
        }, calendarPickUp.get(calendarPickUp.YEAR), calendarPickUp.get(calendarPickUp.MONTH), calendarPickUp.get(calendarPickUp.DAY_OF_MONTH));
        // calendarNow is read once at field creation, so "today" is the moment the screen opened.
        datePickerDialog.getDatePicker().setMinDate(calendarNow.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Writes the chosen drop-off time as unpadded "H:m"; the HH:mm pattern in formatDateTime still
     * parses single digits such as "9:5".
     */
    public void setBtnTimeDropOff() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                btnTimeDropOff.setText(hour + ":" + minute);
            }
        }, calendarNow.get(calendarNow.HOUR_OF_DAY), calendarNow.get(calendarNow.MINUTE), true).show();
    }

    /**
     * Same as setBtnTimeDropOff for the pick-up time; the picker opens at the time the screen
     * opened.
     */
    public void setBtnTimePickUp() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                btnTimePickUp.setText(hour + ":" + minute);
            }
        }, calendarNow.get(calendarNow.HOUR_OF_DAY), calendarNow.get(calendarNow.MINUTE), true).show();
    }

    @SuppressLint("SetTextI18n")
    public void setIbnIncreaseOnClick() {
        // Switching focus off ends any manual editing that the field's click listener turned on.
        edtAddKm.setCursorVisible(false);
        edtAddKm.setFocusable(false);
        extraKm = extraKm + 5;
        edtAddKm.setText(extraKm + " km");
        txtAddKm.setText(extraKm + " km");
        allowedDistance += 5;
        txtRentDistanceAllow.setText(Math.round(allowedDistance) + " km");
        requestEstimate();
        // This always holds after the increment; it restores full opacity to the decrease button
        // once extraKm leaves 0.
        if (extraKm >= 5) {
            ibnDecrease.setAlpha((float) 1.0);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setIbtReductionKmOnClick() {
        if (extraKm >= 5) {
            edtAddKm.setCursorVisible(false);
            edtAddKm.setFocusable(false);
            extraKm = extraKm - 5;
            txtAddKm.setText(extraKm + " km");
            edtAddKm.setText(extraKm + " km");
            allowedDistance -= 5;
            txtRentDistanceAllow.setText(Math.round(allowedDistance) + " km");
            requestEstimate();

            // Because extraKm is a multiple of 5, below 5 means 0, and the decrease button is
            // dimmed to show nothing is left to remove.
            if (extraKm < 5) {
                ibnDecrease.setAlpha((float) 0.5);
            }
        }
    }

    public void txtDetailCostOnclick() {

    }

    /**
     * Checks in order that a pick-up has coordinates, that at least one destination exists and
     * that a fare of at least 1 is known (0 after a failed estimate). It then passes the trip,
     * distances, dates, usage slots, product, promo code and price to RentBookingActivity.
     */
    public void onRequestRent() {
        if (addresses.get(0).getLatitude() == 0 && addresses.get(0).getLongitude() == 0) {
            showRequestDialog(getResources().getString(R.string.request_start));
        } else if (addresses.size() < 2) {
            showRequestDialog(getResources().getString(R.string.request_destination));
        } else if (AppState.rentRequest.estimate_fare < 1) {
            Toast.makeText(this, R.string.mess_request_fare_load_fail, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getBaseContext(), RentBookingActivity.class);
            intent.putExtra("LIST_ADDRESS", addresses);
            intent.putExtra("DISTANCE_TRIP", tripDistance);
            intent.putExtra("DISTANCE_TRIP_ALLOW", allowedDistance);
            intent.putExtra("DISTANCE_EXTRA", extraKm);
            intent.putExtra("TICKET_TYPE", ticketType);
            intent.putExtra("DATE_TIME_PICK_UP", formatDateTime(btnDayPickUp.getText().toString(), btnTimePickUp.getText().toString()));
            // Only contract rentals carry a drop-off date and time; a single trip sends an empty
            // string under the same key.
            if (!ticketType.equals(String.valueOf(DropOffType.SINGLE))) {
                intent.putExtra("DATE_TIME_DROP_UP", formatDateTime(btnDayDropOff.getText().toString(), btnTimeDropOff.getText().toString()));
            } else {
                intent.putExtra("DATE_TIME_DROP_UP", "");
            }
            intent.putExtra("TIME_USE_VEHICLE", timeUseCarList);
            intent.putExtra("RRODUCT_ID", productId);
            intent.putExtra("NOTE", "");
            intent.putExtra("PROMOTION_CODE", tvPromotion.getText().toString());
            intent.putExtra("PRICE_ESTIMATE", estimatePrice);
            startActivity(intent);
        }
    }

    /**
     * Parses the day and time button texts as "dd/MM/yyyy HH:mm" and reformats them with the
     * server pattern AppState.serverConfig.dateTimeLocal. Any parse or format exception yields an
     * empty string.
     */
    public String formatDateTime(String date, String time) {
        String finalDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(AppState.serverConfig.dateTimeLocal);
            Date d = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(date + " " + time);
            finalDate = dateFormat.format(d);
        } catch (Exception e) {
        }
        return finalDate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 20: {
                    if (data == null) {
                        break;
                    }

                    double lat;
                    double lng;
                    String address;

                    // A result may carry a LatLng instead of lat, long and address; then the
                    // address text becomes "lat, lng" built from the numbers.
                    if (data.getParcelableExtra("currentLocationLatlng") != null) {
                        LatLng currentLocation = data.getParcelableExtra("currentLocationLatlng");
                        lat = currentLocation.latitude;
                        lng = currentLocation.longitude;
                        address = currentLocation.latitude + ", " + currentLocation.longitude;
                    } else {
                        // Missing coordinate extras default to 0, which the 0,0 "no start" checks
                        // treat as unset.
                        lat = data.getDoubleExtra("lat", 0);
                        lng = data.getDoubleExtra("long", 0);
                        address = data.getStringExtra("address");
                    }

                    AppState.rentRequest.start_longitude = lng;
                    AppState.rentRequest.start_latitude = lat;
                    AppState.rentRequest.start_address = address;

                    txtStartTrip.setText(address);
                    addresses.get(0).setLatitude(lat);
                    addresses.get(0).setLongitude(lng);
                    addresses.get(0).setAddress(address);

                    // A route is only computed once there is at least one destination after the
                    // pick-up.
                    if (addresses.size() > 1) {
                        calculateRouteDistance(addresses);
                    }

                    break;
                }

                case 21: {
                    if (data == null) {
                        break;
                    }

                    double lat;
                    double lng;
                    String address;

                    if (data.getParcelableExtra("currentLocationLatlng") != null) {
                        LatLng currentLocation = data.getParcelableExtra("currentLocationLatlng");
                        lat = currentLocation.latitude;
                        lng = currentLocation.longitude;
                        address = currentLocation.latitude + ", " + currentLocation.longitude;
                    } else {
                        lat = data.getDoubleExtra("lat", 0);
                        lng = data.getDoubleExtra("long", 0);
                        address = data.getStringExtra("address");
                    }

                    // The request's end fields hold the last destination chosen, whichever
                    // destination entry it updates.
                    AppState.rentRequest.end_longitude = lng;
                    AppState.rentRequest.end_latitude = lat;
                    AppState.rentRequest.end_address = address;

                    // temp counts entries whose id matches pendingViewId; each match gets the new
                    // location and its text view, which has that same id, is updated.
                    int temp = 0;
                    for (int i = 0; i < addresses.size(); i++) {
                        if (addresses.get(i).getId() == pendingViewId) {
                            temp++;
                            addresses.get(i).setLatitude(lat);
                            addresses.get(i).setLongitude(lng);
                            addresses.get(i).setAddress(address);
                            TextView textView = findViewById(pendingViewId);
                            textView.setText(address);
                        }
                    }

                    // No match means a new destination: addAddressView builds its row, changes its
                    // id to the new text view's id and appends it to addresses.
                    if (temp == 0) {
                        RentAddress newAddress = new RentAddress();
                        newAddress.setId(pendingViewId);
                        newAddress.setLatitude(lat);
                        newAddress.setLongitude(lng);
                        newAddress.setAddress(address);

                        addAddressView(newAddress);
                    }

                    if (addresses.size() > 1) {
                        calculateRouteDistance(addresses);
                    }

                    break;
                }

                case 110: {
                    // Codes 0, 1 and 2 update the label and icon; any other value is stored but
                    // leaves the display as it was.
                    paymentMethod = data.getIntExtra("paymentMethod", 0);
                    switch (paymentMethod) {
                        case 0: {
                            tvPayment.setText(getString(R.string.payment_method_cash));
                            imgPayment.setImageResource(R.mipmap.ic_cash_2);
                            break;
                        }
                        case 1: {
                            tvPayment.setText(getString(R.string.payment_method_main_account));
                            imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                            break;
                        }
                        case 2: {
                            tvPayment.setText(getString(R.string.payment_method_promo_account));
                            imgPayment.setImageResource(R.drawable.ic_payment_member_card);
                            break;
                        }
                    }
                    break;
                }

                // The promotion is read from AppState.rentCompany rather than the intent, and is
                // copied into the request's promo code and cost.
                case 22: {
                    if (AppState.rentCompany != null) {
                        tvPromotion.setText(AppState.rentCompany.code);
                        AppState.rentRequest.promo_code = AppState.rentCompany.code;
                        AppState.rentRequest.promo_cost = AppState.rentCompany.discount_money;
                    }
                }
            }
        }
    }

    /**
     * Starts one directions request per consecutive pair of addresses, so three addresses give two
     * legs. Both counters are reset first, and only the response that brings routeIndex to size -
     * 1 shows the total and asks for the allowance.
     */
    public void calculateRouteDistance(final ArrayList<RentAddress> addressList) {
        tripDistance = 0;
        routeIndex = 0;

        for (int i = 0; i < addressList.size() - 1; i++) {
            LatLng origin = new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude());
            LatLng destination = new LatLng(addressList.get(i + 1).getLatitude(), addressList.get(i + 1).getLongitude());
            GoogleDirection googleDirection = new GoogleDirection(origin, destination, AppState.googleKey);
            googleDirection.setOnDirectionResponseListener(new OnDirectionResponseListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(Route route) {
                    // A null route does not advance routeIndex, so in that round the total is not
                    // shown and no allowance is requested.
                    if (route != null) {
                        // Integer division truncates each leg to whole kilometres, so a 2750 m leg
                        // adds 2. Legs all under 1000 m sum to 0, and requestEstimate then never
                        // asks for a fare.
                        int routeDistance = route.getDistanceValue() / 1000; // km
                        tripDistance += routeDistance;
                        routeIndex++;

                        if (routeIndex == addressList.size() - 1) {
                            txtRentDistanceTrip.setText(Math.round(tripDistance) + " km");
                            // Rent Service
                            final RentService rentService = RentService.getInstance();
                            // tripDistance is a double, so it is sent as text such as "12.0".
                            rentService.getDistanceAllow(
                                    AppState.accessToken,
                                    "YOUR_CLIENT_ID",
                                    "YOUR_CLIENT_SECRET",
                                    String.valueOf(tripDistance),
                                    new ResponseCallback() {
                                        @SuppressLint("SetTextI18n")
                                        @Override
                                        public void onResponse(ResponseStatus status, Object response, int code) {
                                            switch (status) {

                                                case SUCCESS:

                                                    if (response != null) {
                                                        DistanceAllowResponse distanceResponse = (DistanceAllowResponse) response;
                                                        // The server value plus extraKm keeps the extra
                                                        // kilometres added with the +/- buttons reflected
                                                        // in allowedDistance.
                                                        allowedDistance = distanceResponse.getResult().getContent().getEstimateDistanceAllow() + extraKm;
                                                        txtRentDistanceAllow.setText(Math.round(allowedDistance) + " km");

                                                        // The estimate needs the allowance, so it is
                                                        // requested only after the allowance reply; on
                                                        // network problems or failure the previous allowance
                                                        // and fare stay.
                                                        requestEstimate();
                                                    }

                                                    break;

                                                case NETWORK_PROBLEM:
                                                case FAIL:
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }

                }
            });
            googleDirection.execute();
        }
    }

    @TargetApi(21)
    public void addAddressView(RentAddress newAddress) {
        LinearLayout lnTimePickUpCar = new LinearLayout(this);
        lnTimePickUpCar.setOrientation(LinearLayout.HORIZONTAL);
        lnTimePickUpCar.setId(nextViewId++);
        LinearLayout.LayoutParams params_ln = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params_ln.topMargin = (int) getResources().getDimension(R.dimen.margin_top_bottom_small);
        params_ln.bottomMargin = (int) getResources().getDimension(R.dimen.margin_top_bottom_small);
        lnTimePickUpCar.setLayoutParams(params_ln);

        ImageView icon = new ImageView(RentActivity.this);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_pick_up_circle));
        icon.setId(4);
        icon.setScaleX((float) 0.5);
        icon.setScaleY((float) 0.5);

        LinearLayout.LayoutParams ic_params = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        ic_params.gravity = Gravity.CENTER;
        ic_params.weight = 1;
        // These fixed marker sizes replace the 0 width given to the params above.
        ic_params.width = (int) getResources().getDimension(R.dimen.red_marker_size);
        ic_params.height = (int) getResources().getDimension(R.dimen.red_marker_size);
        icon.setLayoutParams(ic_params);

        final TextView textView = new TextView(RentActivity.this);
        textView.setMaxLines(1);
        textView.setText(newAddress.getAddress());
        textView.setTextSize(16);
        textView.setTextColor(getResources().getColor(R.color.colorBlack));
        textView.setId(nextViewId++);

        TableRow.LayoutParams inputTv_params = new TableRow.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        inputTv_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        // The icon and text share the row with weights 1 and 9.
        inputTv_params.weight = 9;
        textView.setLayoutParams(inputTv_params);
        // Tapping an existing destination reopens the search with pendingViewId set to this text
        // view's id, so the result updates this entry instead of adding one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RentActivity.this, CustomSearchActivity.class);
                pendingViewId = textView.getId();
                startActivityForResult(intent, 21);
            }
        });

        newAddress.setId(textView.getId());

        lnTimePickUpCar.addView(icon);
        lnTimePickUpCar.addView(textView);

        LinearLayout layout = findViewById(R.id.ln_rent_start_trip);
        layout.addView(lnTimePickUpCar);

        // The entry is appended only after its id is set, so its id matches a view that is already
        // in the layout.
        addresses.add(newAddress);
    }

    /**
     * Adds one usage-slot row, a date line with a close button above a "start - end" line, and
     * records the slot in timeUseCarList. For example, the first slot gets id 5000 and the second
     * 5001.
     */
    public void addTimeUseCarView(final String date, String time_start, String time_end) {
        final int id = nextTimeViewId++;
        LinearLayout ln_outer = new LinearLayout(RentActivity.this);
        ln_outer.setId(id);
        ln_outer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ln_outer_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln_outer.setLayoutParams(ln_outer_params);

        LinearLayout ln_top = new LinearLayout(RentActivity.this);
        ln_top.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ln_params_top = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln_params_top.topMargin = (int) getResources().getDimension(R.dimen.margin_top_bottom_small);
        ln_top.setLayoutParams(ln_params_top);

        ImageView icon = new ImageView(RentActivity.this);
        icon.setImageDrawable(getResources().getDrawable(R.drawable.baseline_calendar_today_24));
        LinearLayout.LayoutParams ic_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        icon.setLayoutParams(ic_params);

        TextView tvDate = new TextView(RentActivity.this);
        tvDate.setText(date);
        tvDate.setTextSize(17);
        tvDate.setTextColor(getResources().getColor(R.color.colorBlack));
        TableRow.LayoutParams inputTv_params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputTv_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        tvDate.setLayoutParams(inputTv_params);

        // The slot stores dateUseCar (yyyy-M-d), not the displayed date string passed in.
        timeUseCarList.add(new TimeUseCar(id, dateUseCar, time_start, time_end));

        ImageView btnCancelTimeUse = new ImageView(RentActivity.this);
        btnCancelTimeUse.setImageDrawable(getResources().getDrawable(R.drawable.baseline_close_24));
        LinearLayout.LayoutParams cc_params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        cc_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        btnCancelTimeUse.setLayoutParams(cc_params);
        btnCancelTimeUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the row and drops every slot with this id; the row stays in the
                // layout as GONE.
                LinearLayout linearLayout = findViewById(id);
                linearLayout.setVisibility(View.GONE);
                for (int i = 0; i < timeUseCarList.size(); i++) {
                    if (timeUseCarList.get(i).getId() == id) {
                        timeUseCarList.remove(i);
                        // Stepping back one index re-checks the element that moved into the
                        // removed position.
                        i = i - 1;
                    }
                }
            }
        });

        ln_top.addView(icon);
        ln_top.addView(tvDate);
        ln_top.addView(btnCancelTimeUse);

        LinearLayout ln_under = new LinearLayout(RentActivity.this);
        ln_under.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams ln_params_under = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ln_under.setLayoutParams(ln_params_under);

        TextView tvTimeStart = new TextView(RentActivity.this);
        tvTimeStart.setText(time_start);
        tvTimeStart.setTextSize(17);
        tvTimeStart.setTextColor(getResources().getColor(R.color.colorGray));
        TableRow.LayoutParams inputTvStart_params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputTvStart_params.weight = 3;
        inputTvStart_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        tvTimeStart.setLayoutParams(inputTvStart_params);

        TextView tvSymbolConnect = new TextView(RentActivity.this);
        tvSymbolConnect.setText("-");
        tvSymbolConnect.setTextSize(getResources().getDimension(R.dimen.rent_text_nomal));
        tvSymbolConnect.setTextColor(getResources().getColor(R.color.colorGray));
        TableRow.LayoutParams tvConnect_params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvConnect_params.weight = 2;
        tvConnect_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        tvSymbolConnect.setLayoutParams(tvConnect_params);

        TextView tvTimeEnd = new TextView(RentActivity.this);
        tvTimeEnd.setText(time_end);
        tvTimeEnd.setTextSize(17);
        tvTimeEnd.setTextColor(getResources().getColor(R.color.colorGray));
        TableRow.LayoutParams tvEnd_params = new TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvEnd_params.weight = 3;
        tvEnd_params.leftMargin = (int) getResources().getDimension(R.dimen.margin_left_right_small);
        tvTimeEnd.setLayoutParams(tvEnd_params);

        ln_under.addView(tvTimeStart);
        ln_under.addView(tvSymbolConnect);
        ln_under.addView(tvTimeEnd);

        ln_outer.addView(ln_top);
        ln_outer.addView(ln_under);

        LinearLayout layout = findViewById(R.id.ln_rent_time_use_car);
        layout.addView(ln_outer);
    }

    /**
     * Asks for a fare only when the route total is non-zero and every leg has returned. It sends
     * the province, the allowance, the ticket type and the extra kilometres.
     */
    public void requestEstimate() {
        if (tripDistance != 0 && routeIndex == addresses.size() - 1) {
            // Service Estimate
            RentService serviceEstimate = RentService.getInstance();
            serviceEstimate.getEstimatePrice(AppState.accessToken,
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    AppState.currentAddress.province.code,
                    String.valueOf(allowedDistance),
                    ticketType,
                    String.valueOf(extraKm),
                    new ResponseCallback() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(ResponseStatus status, Object response, int code) {
                            switch (status) {

                                case SUCCESS:

                                    if (response != null) {
                                        estimateResponse = (EstimatePriceResponse) response;

                                        // Only the row matching the selected product sets the
                                        // fare. With a fare of 125000 the label shows "125k VND".
                                        for (int i = 0; i < estimateResponse.getResult().content.size(); i++) {
                                            // productId starts as "" and is only set once a
                                            // product is selected, so no row matches before that.
                                            if (String.valueOf(estimateResponse.getResult().content.get(i).productProvinceId).equals(productId)) {

                                                estimatePrice = estimateResponse.getResult().content.get(i).estimateFare;
                                                AppState.rentRequest.estimate_fare = estimatePrice;
                                                txtRentCost.setText(Math.round(estimateResponse.getResult().content.get(i).estimateFare / 1000) + "k VND");
                                            }
                                        }
                                    }

                                    break;

                                case NETWORK_PROBLEM:
                                case FAIL:
                                    // A zeroed fare makes onRequestRent refuse the booking with
                                    // its fare-failed message.
                                    AppState.rentRequest.estimate_fare = 0;
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Shows a full-width centred dialog with the given message and an OK button that closes it.
     */
    public void showRequestDialog(String des) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rent_dialog_request_destination);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        TextView tvDes = (TextView) dialog.findViewById(R.id.txt_exp_request_des);
        tvDes.setText(des);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_exp_Ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the progress dialog and loads the products for the current province and company.
     * Success hands the list to onServicesLoaded, which dismisses the dialog, and enables the
     * request button; failure shows the error text, hides the service section and disables the
     * request button.
     */
    public void fetchServices() {
        progressDialog.show();
        // Rent Service
        final ServiceApi serviceApi = ServiceApi.getInstance();
        serviceApi.getProductsByProvince(
                AppState.accessToken,
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                AppState.currentAddress.province.code,
                String.valueOf(AppState.currentAddress.company.id),
                new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object response, int code) {
                        switch (status) {

                            case SUCCESS:

                                onServicesLoaded((ServiceListResponse) response);
                                tvError.setVisibility(View.GONE);
                                lnService.setVisibility(View.VISIBLE);
                                btnRentRequest.setEnabled(true);

                                break;

                            case NETWORK_PROBLEM:
                            case FAIL:

                                tvError.setVisibility(View.VISIBLE);
                                lnService.setVisibility(View.GONE);
                                btnRentRequest.setEnabled(false);

                                progressDialog.dismiss();

                                break;
                        }
                    }
                });
    }

    /**
     * Puts each product in the bike, car or taxi list of a new VehicleGroups by productGroupCode;
     * any code that is neither bike nor car goes to taxi. A group's name and icons are added when
     * its first product appears, so codes car, bike, car give groups [car, bike].
     */
    public final void onServicesLoaded(ServiceListResponse response) {
        AppState.vehicleGroups = new VehicleGroups();
        AppState.serviceListResponse = response;

        // check productType
        int b = 0;
        int t = 0;
        int c = 0;

        for (int i = 0; i < AppState.serviceListResponse.getResult().content.size(); i++) {
            if (AppState.serviceListResponse.getResult().content.get(i).productGroupCode.equals(AppState.vehicleGroups.bike)) {
                AppState.vehicleGroups.vehiclesByType.get(AppState.vehicleGroups.bike)
                        .add(AppState.serviceListResponse.getResult().content.get(i));

                b++;
                if (b == 1) {
                    vehicleGroupNames.add(AppState.vehicleGroups.bike);
                    vehicleIcons.add(R.drawable.ic_home_menu_bike);
                    vehicleIconsChosen.add(R.drawable.ic_home_menu_bike_choosen);
                }
            } else {
                if (AppState.serviceListResponse.getResult().content.get(i).productGroupCode.equals(AppState.vehicleGroups.car)) {
                    AppState.vehicleGroups.vehiclesByType.get(AppState.vehicleGroups.car)
                            .add(AppState.serviceListResponse.getResult().content.get(i));

                    c++;
                    if (c == 1) {
                        vehicleGroupNames.add(AppState.vehicleGroups.car);
                        vehicleIcons.add(R.drawable.ic_home_menu_car);
                        vehicleIconsChosen.add(R.drawable.ic_home_menu_car_choosen);
                    }
                } else {
                    AppState.vehicleGroups.vehiclesByType.get(AppState.vehicleGroups.taxi)
                            .add(AppState.serviceListResponse.getResult().content.get(i));

                    t++;
                    if (t == 1) {
                        vehicleGroupNames.add(AppState.vehicleGroups.taxi);
                        vehicleIcons.add(R.drawable.ic_home_menu_taxi);
                        vehicleIconsChosen.add(R.drawable.ic_home_menu_taxi_choosen);
                    }
                }
            }
        }
        rcvVehicle.setLayoutManager(new LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false)
        );
        vehicleAdapter = new VehicleAdapter(this, vehicleGroupNames, vehicleIcons, vehicleIconsChosen);
        // Choosing a group fills the rank spinner with that group's products and selects the first
        // of them.
        vehicleAdapter.setListener(new RentServiceListener() {
            @Override
            public void onServiceSelected(ArrayList<Product> products) {
                carRankAdapter.setItems(products);
                carRankAdapter.selectFirstProduct();
            }
        });
        rcvVehicle.setAdapter(vehicleAdapter);
        // Preselects the first group in the order they were first seen.
        vehicleAdapter.setSelectedPosition(0);

        progressDialog.dismiss();
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onProductSelected(Product product) {
        productId = String.valueOf(product.productRideId);
        AppState.rentRequest.product_name = product.name_en;
        requestEstimate();
    }
}
