/*
 * Drives a ride from the rider's location to a booked trip. GPSService broadcasts locations; the
 * first one sets the pick-up and, through detectLocation and loadAreaSettings, loads the area's
 * config, products, taxi companies and product settings, after which a trip saved in
 * RequestNotifier is resumed. Setting both places computes a route, draws it and fetches fares
 * into the service pages. Booking swaps trip fragments into layout_trip, and once a request has an
 * id its Firebase status node picks the fragment for each step, until clearTrip starts a fresh
 * request from the same pick-up. AppState holds the shared request, area and fare data.
 */
package com.cyvitia.gx.rider.products.ride.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyvitia.gx.core.SessionSharedPreferences;
import com.cyvitia.gx.rider.about.AboutActivity;
import com.cyvitia.gx.rider.contact.ContactActivity;
import com.cyvitia.gx.rider.history.HistoryActivity;
import com.cyvitia.gx.rider.home.HomeActivity;
import com.cyvitia.gx.rider.products.food.activity.FoodActivity;
import com.cyvitia.gx.rider.receiver.GPSLocationReceiver;
import com.cyvitia.gx.rider.settings.SettingsActivity;
import com.cyvitia.gx.rider.share.ShareActivity;
import com.cyvitia.gx.rider.ui.WelcomeActivity;
import com.cyvitia.gx.core.map.GoogleDirection;
import com.cyvitia.gx.core.map.OnDirectionResponseListener;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.product.ride.home.trip.TripOnRideFragment;
import com.cyvitia.gx.rider.product.ride.home.utils.BackButtonService;
import com.cyvitia.gx.rider.product.ride.products.move.TaxiCompanyDialogFragment;
import com.cyvitia.gx.rider.products.component.search.CustomSearchActivity;
import com.cyvitia.gx.rider.products.ride.home.trip.TripDriverArrivingFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripEndedFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripRequestARideFragment;
import com.cyvitia.gx.rider.products.ride.home.trip.TripWaitToAcceptFragment;
import com.cyvitia.gx.rider.products.ride.products.move.ServicePageFragment;
import com.cyvitia.gx.rider.server.go_ixe.pm_ride.PM_RideApiInterface;
import com.cyvitia.gx.rider.service.gps.GPSService;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.BaseFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.facebook.accountkit.AccountKit;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppState;
import unnamed.ServiceType;
import unnamed.CancelTripApi;
import unnamed.CompanyInfo;
import unnamed.CompanyTaxiResponse;
import unnamed.ConfigResponse;
import unnamed.EstimatePriceResponse;
import unnamed.FirebaseDatabaseProvider;
import unnamed.LoginResponse;
import unnamed.Product;
import unnamed.ProductSettingResponse;
import unnamed.RequestController;
import unnamed.RequestNotifier;
import unnamed.RequestStatus;
import unnamed.RequestType2;
import unnamed.ResponseCallback;
import unnamed.ResponseContent;
import unnamed.ResponseStatus;
import unnamed.RideApi;
import unnamed.RideRequest;
import unnamed.SelectionUtils;
import unnamed.ServiceListResponse;
import unnamed.TicketTypeListener;
import unnamed.TripInfoResponse;

/**
 * The main screen after sign-in and the ride screen: the map, the pick-up and drop-off, the
 * service pages with their fares, and the trip fragments, swapped as the request's status
 * changes. Also the drawer with the signed-in rider.
 */
public class HomeMapActivity extends BaseActivity implements OnMapReadyCallback, RequestController,
        TicketTypeListener, TaxiCompanyDialogFragment.TaxiCompanyListener, View.OnClickListener {
    /**
     * Request codes matched in onActivityResult. The pick-up and drop-off codes are also put in
     * the search intent's "requestCode" extra, so CustomSearchActivity knows which place it is
     * choosing.
     */
    public static final int RC_PICK_UP = 3;
    public static final int RC_DROP_OFF = 4;
    public static final int RC_PROMOTION = 10;
    public static final int RC_PAYMENT = 110;

    public DrawerLayout mDrawerLayout;
    public Toolbar mToolbar;
    public Button mBtnOpenRequestARide;
    public View mMainView;
    public FloatingActionButton mBtnGPS;
    public FloatingActionButton mBtnDirection;
    public LinearLayout mPickUpSearchTool;
    public TextView mTxtMenuAppVersion;
    public TextView mTextViewDropOff;
    public ProgressBar mProgressPickup;
    public ProgressBar mProgressDropOff;
    public TextView mTextViewPickup;
    public ViewPager mServiceViewpager;
    public TextView txtAppMainTicketAnim;
    public NavigationView mNavView;
    public GPSLocationReceiver gpsLocationReceiver;
    public ImageButton mBtnClearSearch;
    public LinearLayout mMapSearchLayout;
    public LinearLayout mServiceLayout;
    public TextView mLoadingServiceTextView;
    public PagerTabStrip mPtsService;
    public ImageButton mBtnCallSupport;
    public ImageView mImgHome;
    public ImageButton mBtnFood;
    public RelativeLayout relativeLayoutArrowUp;
    public RelativeLayout relativeLayoutHandScroll;

    public GoogleMap googleMap;
    /**
     * Set false in onStart and true in onStop, so it tells whether the activity is between those
     * two calls.
     */
    public boolean isStopped = false;
    /**
     * True from the first location until area detection fails. It makes onLocation ask for the
     * area once, and it is reset on failure so that the next location retries.
     */
    public boolean areaDetected = false;
    /**
     * Created by the first updateDriverMarker that has a driver location, then moved. It is set
     * back to null in clearTrip, because googleMap.clear removes it from the map.
     */
    public Marker driverMarker;
    /**
     * Non-null from the first book tap until removeTripFragment. Its presence decides whether the
     * next tap shows the options or books.
     */
    public TripRequestARideFragment tripRequestARideFragment;
    /**
     * The fragment now in layout_trip. showStep compares its class, so repeated status events do
     * not replace a step's fragment with a fresh one.
     */
    public Fragment tripFragment;
    /**
     * The status node and listener currently followed. followRequest sets both, and
     * stopFollowingRequest detaches them, so at most one listener is attached at a time.
     */
    public DatabaseReference statusRef;
    public ValueEventListener statusListener;
    /**
     * Parallel lists rebuilt by showServicePages: pager position i shows group
     * serviceGroups.get(i) through servicePages.get(i).
     */
    public List<ServicePageFragment> servicePages = new ArrayList<>();
    public List<String> serviceGroups = new ArrayList<>();
    /**
     * Handler on the thread that creates the activity; onClick uses it to run clearTrip after the
     * current click has been handled.
     */
    public final Handler handler = new Handler();

    /**
     * The GPS service's broadcasts: a location (the first one starts the area detection), or
     * none, when the request's status is to be asked again.
     */
    public final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the "locationUpdate" extra carries no location and falls through
            // to the other checks.
            Location location = intent.getParcelableExtra("locationUpdate");
            if (location != null) {
                onLocation(location);
            } else if (AppState.currentRequest.request_id > 0) {
                followRequest(AppState.currentRequest.request_id);
            } else if (AppState.locationPermissionDenied) {
                ActivityCompat.requestPermissions(HomeMapActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
        }
    };

    /** Once both location permissions are granted, GPSService starts again and tracks the rider. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs exactly the two permissions asked for, both granted; a partial or empty result
        // leaves locationPermissionDenied as it was and does not start the service.
        if (requestCode == 10 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            AppState.locationPermissionDenied = false;
            startService(new Intent(this, GPSService.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_map);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        // A new empty request each time the screen is created; setPickUp and setDropOff fill it as
        // places are chosen.
        AppState.currentRequest = new RideRequest();
        mPickUpSearchTool.setOnClickListener(this);
        mTextViewDropOff.setOnClickListener(this);
        mBtnClearSearch.setOnClickListener(this);
        mBtnOpenRequestARide.setOnClickListener(this);
        mBtnGPS.setOnClickListener(this);
        mBtnDirection.setOnClickListener(this);
        mImgHome.setOnClickListener(this);
        mBtnFood.setOnClickListener(this);
        // Drawer items go to onDrawerItemSelected, which closes the drawer before acting.
        mNavView.setNavigationItemSelectedListener(this::onDrawerItemSelected);
        mServiceViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping to page i makes its group the selected one and reselects that page's
                // current item, so the selection follows the visible page.
                SelectionUtils.selectedGroup = serviceGroups.get(position);
                servicePages.get(position).selectCurrentItem();
            }
        });
        // Registered before GPSService starts and unregistered in onDestroy, matching this
        // activity's lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(gpsReceiver, new IntentFilter("gcm_push_rider"));
        startService(new Intent(this, GPSService.class));
        // While location is off, a dialog leads to the location settings.
        gpsLocationReceiver = new GPSLocationReceiver();
        gpsLocationReceiver.dialog = new AlertDialog.Builder(this).setMessage(R.string.gps_off).setCancelable(false)
                .setPositiveButton(R.string.gps_settings, (dialog, which) -> GPSLocationReceiver.promptGpsSettings(this))
                .create();
        // System receiver for the GPS on/off change; onDestroy pairs it with unregisterReceiver.
        registerReceiver(gpsLocationReceiver, new IntentFilter("android.location.GPS_ENABLED_CHANGE"));

        // With no user, or a user without an access token, the rider is loaded from the server
        // before the drawer header is filled; otherwise the header is filled at once.
        if (AppState.currentUser == null || AppState.currentUser.access_token == null) {
            loadProfile();
        } else {
            showRider();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(gpsReceiver);
        unregisterReceiver(gpsLocationReceiver);
        // Detaches the Firebase status listener, so it no longer calls into this activity after it
        // is destroyed.
        stopFollowingRequest();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The map and the first location may arrive in either order. Whichever comes second moves
        // the camera, either here or in onLocation, which checks googleMap for null.
        if (areaDetected && AppState.currentLocation != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.currentLocation.getLatitude(),
                    AppState.currentLocation.getLongitude()), 15f));
        }
    }

    /**
     * Keeps the rider's location; the first one sets the pick-up there and asks the server for
     * the service area, its settings and its products.
     */
    public final void onLocation(Location location) {
        // Every location, not just the first, is kept in AppState and saved as strings as the last
        // known one in the session preferences.
        AppState.currentLocation = location;
        SessionSharedPreferences preferences = SessionSharedPreferences.getInstance(this);
        preferences.saveData("last_latitude", String.valueOf(location.getLatitude()));
        preferences.saveData("last_longitude", String.valueOf(location.getLongitude()));
        if (areaDetected) {
            return;
        }
        // Set before the server call, so locations that arrive while it is pending do not start a
        // second detection.
        areaDetected = true;
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 15f));
        }
        sessionStore.detectLocation(here, new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status != ResponseStatus.SUCCESS) {
                    // Lets the next location retry the detection.
                    areaDetected = false;
                    Toast.makeText(HomeMapActivity.this, R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
                    return;
                }
                ResponseContent content = ((ApiResponse) body).getResult().content;
                AppState.serviceContent = content;
                AppState.serverUrl = content.serverUrl;
                AppState.googleKey = content.googleKey;
                AppState.currentAddress = content.location;
                AppState.hasCurrentAddress = true;
                AppState.provinceName = content.location.province.name_en;
                // The pick-up is the device's position with the server's formatted address. If a
                // drop-off is already set, this also starts the route and fares.
                setPickUp(here.latitude, here.longitude, content.location.formatted_address);
                loadAreaSettings();
            }
        });
    }

    /**
     * The server's settings, the ride products of the province, its taxi companies and return
     * discounts; then a trip still going on from before is resumed.
     */
    public final void loadAreaSettings() {
        // Taken once and used by all four calls. They run independently, each filling its own part
        // of AppState, and a failure of one leaves the others unaffected.
        final String province = AppState.currentAddress.province.code;
        new RideApi().getConfig(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    ConfigResponse.Content config = ((ConfigResponse) body).getResult().content;
                    AppState.serverConfig = config.settings;
                    AppState.typeConfig = config.types;
                    AppState.waitTimeMillis = config.wait_time_millis;
                    // Resuming waits only for the config, so a resumed trip sees serverConfig and
                    // waitTimeMillis set; it does not wait for products or companies.
                    resumePendingTrip();
                }
            }
        });
        PM_RideApiInterface productApi = ApiClient.create("", PM_RideApiInterface.class);
        mLoadingServiceTextView.setVisibility(View.VISIBLE);
        ApiClient.enqueue(productApi.getAllProductByProvinceCode(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET",
                province), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                // Hidden on any answer, success or not; only a success builds the pages.
                mLoadingServiceTextView.setVisibility(View.GONE);
                if (status == ResponseStatus.SUCCESS) {
                    AppState.products = ((ServiceListResponse) body).getResult().content;
                    showServicePages();
                }
            }
        });
        ApiClient.enqueue(productApi.getAllCompanyTaxi(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", "VN",
                province), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    AppState.companies = ((CompanyTaxiResponse) body).getResult().content;
                    // Rebuilt on every success, mapping each companyId to its products; a repeated
                    // companyId keeps the last company's list.
                    AppState.companyProducts = new HashMap<>();
                    for (CompanyInfo company : AppState.companies) {
                        AppState.companyProducts.put(company.companyId, company.products);
                    }
                }
            }
        });
        ApiClient.enqueue(productApi.getAllProductSettingByProvinceCode(AppState.accessToken, "YOUR_APP_ID",
                "YOUR_APP_SECRET", province), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    // Stored as-is; nothing on this screen reads it after the call.
                    AppState.productInfos = ((ProductSettingResponse) body).getResult().content;
                }
            }
        });
    }

    /** One page a product group, in the order the products came. */
    public final void showServicePages() {
        // The LinkedHashMap keeps groups in the order of their first product, and firstIndex keeps
        // that product's position in AppState.products. E.g. products A1, B1, A2 give page A with
        // A1 and A2 and first index 0, then page B with B1 and first index 1.
        Map<String, List<Product>> groups = new LinkedHashMap<>();
        Map<String, Integer> firstIndex = new HashMap<>();
        for (int i = 0; i < AppState.products.size(); i++) {
            Product product = AppState.products.get(i);
            if (!groups.containsKey(product.productGroupCode)) {
                groups.put(product.productGroupCode, new ArrayList<>());
                firstIndex.put(product.productGroupCode, i);
            }
            groups.get(product.productGroupCode).add(product);
        }
        serviceGroups = new ArrayList<>(groups.keySet());
        servicePages = new ArrayList<>();
        for (String group : serviceGroups) {
            servicePages.add(ServicePageFragment.newInstance(group, groups.get(group), firstIndex.get(group)));
        }
        // The first group starts selected, matching the pager's first page.
        SelectionUtils.selectedGroup = serviceGroups.isEmpty() ? "" : serviceGroups.get(0);
        // The adapter returns the fragments built above instead of creating new ones, so
        // servicePages holds the same instances that fetchFares and refreshPages work on.
        mServiceViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return servicePages.get(position);
            }

            @Override
            public int getCount() {
                return servicePages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return serviceGroups.get(position);
            }
        });
        mServiceLayout.setVisibility(View.VISIBLE);
        mServiceViewpager.setVisibility(View.VISIBLE);
    }

    /** A trip from before (RequestNotifier) is followed again from its current status. */
    public final void resumePendingTrip() {
        // RequestNotifier gives -1 when no trip is saved, and then nothing is resumed.
        int requestId = new RequestNotifier(this).getRequestId();
        if (requestId == -1) {
            return;
        }
        // The product index chosen for that trip is restored before its detail arrives.
        AppState.selectedProductIndex = new RequestNotifier(this).getSelectedIndex();
        new RideApi().getInfoById(String.valueOf(requestId), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    RideRequest detail = ((TripInfoResponse) body).getResult().content;
                    AppState.currentRequest = detail;
                    // The saved id is written over whatever the detail carries, so the request and
                    // the followed node share one id.
                    AppState.currentRequest.request_id = requestId;
                    followRequest(requestId);
                } else {
                    // A trip the server no longer returns is forgotten, so the next start does not
                    // try it again.
                    new RequestNotifier(HomeMapActivity.this).clear();
                }
            }
        });
    }

    public final void setPickUp(double latitude, double longitude, String address) {
        AppState.currentRequest.start_latitude = latitude;
        AppState.currentRequest.start_longitude = longitude;
        AppState.currentRequest.start_address = address;
        mTextViewPickup.setText(address);
        onPlacesChanged();
    }

    public final void setDropOff(double latitude, double longitude, String address) {
        AppState.currentRequest.end_latitude = latitude;
        AppState.currentRequest.end_longitude = longitude;
        AppState.currentRequest.end_address = address;
        mTextViewDropOff.setText(address);
        // The clear button appears only once a drop-off exists; clearTrip hides it again.
        mBtnClearSearch.setVisibility(View.VISIBLE);
        onPlacesChanged();
    }

    /** With both places known, the route gives the distance and time, and then the fares. */
    public final void onPlacesChanged() {
        // Nothing happens until there is a non-empty drop-off and a pick-up address. The first
        // location's setPickUp usually comes before any drop-off, and it stops here.
        if (AppState.currentRequest.end_address == null || AppState.currentRequest.end_address.isEmpty()
                || AppState.currentRequest.start_address == null) {
            return;
        }
        final LatLng start = new LatLng(AppState.currentRequest.start_latitude, AppState.currentRequest.start_longitude);
        final LatLng end = new LatLng(AppState.currentRequest.end_latitude, AppState.currentRequest.end_longitude);
        GoogleDirection direction = new GoogleDirection(start, end, AppState.googleKey);
        direction.setOnDirectionResponseListener(new OnDirectionResponseListener() {
            @Override
            public void onResponse(Route route) {
                if (route == null) {
                    Toast.makeText(HomeMapActivity.this, R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The values are scaled by 1000 and by 60; e.g. a distance value of 5400 and a
                // duration of 900 give 5.4 and 15.0. These estimates feed the fare request.
                AppState.currentRequest.estimate_distance = route.getDistanceValue() / 1000.0;
                AppState.currentRequest.estimate_time = route.getDurationValue() / 60.0;
                // Clearing first removes the previous route, the markers and any driver marker
                // before the new pair and line are drawn.
                googleMap.clear();
                googleMap.addMarker(new MarkerOptions().position(start).title(AppState.currentRequest.start_address));
                googleMap.addMarker(new MarkerOptions().position(end).title(AppState.currentRequest.end_address));
                googleMap.addPolyline(new PolylineOptions().addAll(route.getPoints()));
                // Fares are asked for only after a route arrives, because the price call uses
                // estimate_distance.
                fetchFares();
            }
        });
        direction.execute();
    }

    /** The fare of each product for the trip's distance and route type. */
    public final void fetchFares() {
        // Every page shows progress while fares load; refreshPages later hides it only on pages
        // already initialized.
        for (ServicePageFragment page : servicePages) {
            page.showAllProgress();
        }
        new RideApi().getEstimatePrice(AppState.currentAddress.province.code, AppState.currentRequest.estimate_distance,
                String.valueOf(AppState.currentRequest.ticket_type), new ResponseCallback() {
                    @Override
                    public void onResponse(ResponseStatus status, Object body, int code) {
                        // A failure sets the prices to null. canShowFare then hides the book
                        // button, and the pages redraw with no prices.
                        AppState.estimatePrices = status == ResponseStatus.SUCCESS
                                ? ((EstimatePriceResponse) body).getResult().content : null;
                        refreshPages();
                        mBtnOpenRequestARide.setVisibility(canShowFare() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** The product pages show the fares of AppState.estimatePrices, with the chosen promotion. */
    public final void refreshPages() {
        for (ServicePageFragment page : servicePages) {
            // Pages the pager has not yet created are skipped, so the refresh is safe to run
            // before every page exists.
            if (page.isInitialized()) {
                page.hideAllProgress();
                page.refreshServiceTypes();
            }
        }
    }

    /** Fares are shown once the route is known and priced. */
    public boolean canShowFare() {
        return AppState.estimatePrices != null;
    }

    /** A taxi needs its company chosen: the companies are offered, once at a time. */
    public void onProductSelected(String nameEn) {
        // Offered only for products whose English name starts with the prefix tested here, only
        // when companies are loaded, and only when no dialog tagged "taxi" is showing, so repeated
        // selections do not stack dialogs.
        if (nameEn.startsWith("Go-taxi") && !AppState.companies.isEmpty()
                && getSupportFragmentManager().findFragmentByTag("taxi") == null) {
            TaxiCompanyDialogFragment.newInstance(AppState.companies, this)
                    .show(getSupportFragmentManager(), "taxi");
        }
    }

    @Override
    public void onCompanySelected(CompanyInfo company, int selectedPosition) {
        // Only the chosen position is kept here; the company object itself is not stored.
        AppState.selectedCompanyIndex = selectedPosition;
    }

    @Override
    public void onDialogCancelled() {
    }

    @Override
    public void onTicketTypeSelected(String ticketType) {
        // Choosing a new ticket type fetches prices again for the same distance, since the ticket
        // type is part of the fare request.
        fetchFares();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_home_address:
                // The same search screen serves both places; the request code, passed as an extra
                // and as the result code, tells the result handler which place to set.
                startActivityForResult(new Intent(this, CustomSearchActivity.class).putExtra("requestCode", RC_PICK_UP), RC_PICK_UP);
                break;
            case R.id.lb_drop_off:
                startActivityForResult(new Intent(this, CustomSearchActivity.class).putExtra("requestCode", RC_DROP_OFF), RC_DROP_OFF);
                break;
            case R.id.btn_clear_search:
                clearTrip();
                break;
            case R.id.btn_gps:
                if (AppState.currentLocation != null) {
                    // Without a known location the button does nothing.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(AppState.currentLocation.getLatitude(),
                            AppState.currentLocation.getLongitude())));
                }
                break;
            case R.id.btn_direction:
                openNavigation();
                break;
            case R.id.btn_open_request_a_ride:
                onBookClicked();
                break;
            case R.id.ic_home_new:
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.btn_food:
                startActivity(new Intent(this, FoodActivity.class));
                break;
            case R.id.btn_submit_by_rider:
                // The trip fragment sends the rating first; then a new request starts.
                handler.post(this::clearTrip);
                break;
        }
    }

    /** The drawer opens the screens of the account and the app; sign-out forgets the session. */
    public boolean onDrawerItemSelected(MenuItem item) {
        mDrawerLayout.closeDrawers();
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.nav_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_share:
                startActivity(new Intent(this, ShareActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.nav_contact:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.nav_sign_out:
                // Signs out of Firebase, Facebook login and, if it holds a token, Account Kit. It
                // tells the server without waiting for the reply, then clears the stored and
                // in-memory token and the user before the welcome screen opens.
                FirebaseAuth.getInstance().signOut();
                LoginManager.getInstance().logOut();
                if (AccountKit.getCurrentAccessToken() != null) {
                    AccountKit.logOut();
                }
                dataStore.signOut((status, body, code) -> { });
                clearSession();
                SessionSharedPreferences.getInstance(this).saveData(SessionSharedPreferences.ACCESS_TOKEN_KEY, "");
                AppState.accessToken = "";
                AppState.currentUser = null;
                startActivity(new Intent(this, WelcomeActivity.class));
                // Finishing keeps Back from returning to this screen after sign-out.
                finish();
                break;
        }
        return true;
    }

    /** The first tap shows the request options; the next books now, or for the time chosen. */
    public final void onBookClicked() {
        // The first tap only creates and shows the options fragment, with this activity listening
        // for ticket type changes.
        if (tripRequestARideFragment == null) {
            tripRequestARideFragment = new TripRequestARideFragment();
            tripRequestARideFragment.setTicketTypeListener(this);
            showTripFragment(tripRequestARideFragment);
        } else if (AppState.currentRequest.request_type == RequestType2.PICK_UP_LATER_BY_RIDER) {
            AppState.currentRequest.status = RequestStatus.BOOKING;
            mBtnOpenRequestARide.setEnabled(false);
            tripRequestARideFragment.submitRequest();
            Toast.makeText(this, R.string.msg_request_a_future_trip_success, Toast.LENGTH_SHORT).show();
        } else {
            // A pick-up now goes straight to the wait fragment. The button is hidden until
            // endWaiting shows it again.
            AppState.currentRequest.status = RequestStatus.SENDING_REQUEST_TO_DRIVER;
            AppState.serviceType = ServiceType.RIDE;
            mBtnOpenRequestARide.setVisibility(View.GONE);
            showTripFragment(new TripWaitToAcceptFragment());
        }
    }

    /** Directions to the drop-off in the navigation app, with the button back to this screen. */
    public final void openNavigation() {
        if (AppState.currentRequest.end_address == null || AppState.currentRequest.end_address.isEmpty()) {
            return;
        }
        // Started before leaving the app, so the back button is present while the navigation app
        // runs.
        startService(new Intent(this, BackButtonService.class));
        // The navigation URI takes the drop-off as "latitude,longitude".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                + AppState.currentRequest.end_latitude + "," + AppState.currentRequest.end_longitude)));
    }

    public final void showTripFragment(Fragment fragment) {
        // Trip fragments report to this activity both as their callback and as their click
        // listener, which is how their buttons reach onClick.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).setCallback(this);
            ((BaseFragment) fragment).setClickListener(this);
        }
        tripFragment = fragment;
        // commitAllowingStateLoss lets status events that arrive after the state is saved still
        // swap the fragment, though the change is then not part of the saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_trip, fragment).commitAllowingStateLoss();
    }

    public final void removeTripFragment() {
        if (tripFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(tripFragment).commitAllowingStateLoss();
            tripFragment = null;
        }
        // Cleared even when no fragment was shown, so the next book tap always starts from the
        // options.
        tripRequestARideFragment = null;
        getSupportActionBar().setTitle(getTitle());
    }

    /** Back to a new request from the current pick-up. */
    public final void clearTrip() {
        stopFollowingRequest();
        removeTripFragment();
        // The old pick-up is kept, so the new request starts at the same place. setPickUp runs
        // last, after the map and drop-off are cleared, and with no drop-off it fetches no route.
        RideRequest previous = AppState.currentRequest;
        AppState.currentRequest = new RideRequest();
        AppState.estimatePrices = null;
        refreshPages();
        // Reset together with googleMap.clear, so updateDriverMarker adds a new marker instead of
        // moving one that is no longer on the map.
        driverMarker = null;
        googleMap.clear();
        mTextViewDropOff.setText("");
        mBtnClearSearch.setVisibility(View.GONE);
        mBtnOpenRequestARide.setVisibility(View.GONE);
        mBtnOpenRequestARide.setEnabled(true);
        setPickUp(previous.start_latitude, previous.start_longitude, previous.start_address);
    }

    /** Follows the request's status on its Firebase node, showing the trip fragment of each step. */
    public final void followRequest(int requestId) {
        // Any earlier listener is removed first, so resuming, accepting or a repeated broadcast
        // still leaves one listener.
        stopFollowingRequest();
        statusRef = FirebaseDatabaseProvider.getInstance(this).getDatabase()
                .getReference(AppState.serviceContent.firebaseURL.requestNode).child(String.valueOf(requestId)).child("status");
        statusListener = statusRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing status gives null and is ignored; a value changes the request's status
                // before the step is shown.
                RequestStatus status = snapshot.getValue(RequestStatus.class);
                if (status != null) {
                    AppState.currentRequest.status = status;
                    showStep(status);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public final void stopFollowingRequest() {
        if (statusRef != null) {
            statusRef.removeEventListener(statusListener);
            statusRef = null;
        }
    }

    /**
     * Each case replaces the trip fragment only when a different class is shown, keeping the
     * current fragment across repeated events of the same step. Statuses without a case change
     * nothing here.
     */
    public final void showStep(RequestStatus status) {
        switch (status) {
            case DRIVER_ARRIVING:
            case DRIVER_ARRIVING_ASSIGN_BY_ADMIN:
                if (!(tripFragment instanceof TripDriverArrivingFragment)) {
                    showTripFragment(new TripDriverArrivingFragment());
                }
                break;
            case ON_RIDE:
                if (!(tripFragment instanceof TripOnRideFragment)) {
                    showTripFragment(new TripOnRideFragment());
                }
                break;
            case COMPLETED:
            case COMPLETED_WAIT_TO_CONFIRM_DEAL_FARE_BY_RIDER:
            case COMPLETED_ACCEPT_DEAL_FARE_BY_RIDER:
            case COMPLETED_DENY_DEAL_FARE_BY_RIDER:
                if (!(tripFragment instanceof TripEndedFragment)) {
                    showTripFragment(new TripEndedFragment());
                }
                break;
            case CANCEL_DRIVER_ARRIVING_BY_DRIVER:
            case CANCEL_DRIVER_ARRIVING_BY_ADMIN:
                // A cancel by the driver or admin forgets the saved trip, tells the rider, and
                // starts a new request from the same pick-up.
                new RequestNotifier(this).clear();
                Toast.makeText(this, R.string.msg_trip_cancelled_by_driver, Toast.LENGTH_LONG).show();
                clearTrip();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, payment or promotion screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RC_PICK_UP:
            case RC_DROP_OFF:
                double latitude;
                double longitude;
                String address;
                // A search result comes in two forms. The current-location choice carries a LatLng
                // and uses the detected area's address; any other choice carries "lat", "long" and
                // "address" extras, and missing coordinates give 0.
                if (data.hasExtra("currentLocationLatlng")) {
                    LatLng current = data.getParcelableExtra("currentLocationLatlng");
                    latitude = current.latitude;
                    longitude = current.longitude;
                    address = AppState.currentAddress.formatted_address;
                } else {
                    latitude = data.getDoubleExtra("lat", 0);
                    longitude = data.getDoubleExtra("long", 0);
                    address = data.getStringExtra("address");
                }
                if (requestCode == RC_PICK_UP) {
                    setPickUp(latitude, longitude, address);
                } else {
                    setDropOff(latitude, longitude, address);
                }
                break;
            case RC_PAYMENT:
                // Handled only while the options fragment exists; otherwise the chosen method is
                // dropped.
                if (tripRequestARideFragment != null) {
                    tripRequestARideFragment.setPaymentMethod(data.getIntExtra("paymentMethod", 0));
                }
                break;
            case RC_PROMOTION:
                // The promotion applies only while the options fragment exists and a ride company
                // is set; the pages then redraw their fares with it.
                if (tripRequestARideFragment != null && AppState.rideCompany != null) {
                    tripRequestARideFragment.applyPromoCode();
                    refreshPages();
                }
                break;
        }
    }

    @Override
    public void refreshRideStatus() {
        // Re-enables the book button that a later-pickup booking or an invalid pick-up time
        // disabled.
        mBtnOpenRequestARide.setEnabled(true);
    }

    @Override
    public void onPickUpTimeInvalid() {
        mBtnOpenRequestARide.setEnabled(false);
    }

    @Override
    public void onTripBooked() {
        clearTrip();
    }

    @Override
    public void onRequestStatusChanged() {
        // The request's current status is formatted into the message.
        Toast.makeText(this, getString(R.string.msg_later_trip_status, AppState.currentRequest.status), Toast.LENGTH_SHORT).show();
    }

    /**
     * A cancelled wait and a timed-out wait end the same way; a timeout also tells the rider that
     * drivers are busy.
     */
    @Override
    public void onRequestCancelled(boolean sent) {
        endWaiting(sent);
    }

    @Override
    public void onRequestTimedOut(boolean sent) {
        endWaiting(sent);
        showAlertDialogRes(R.string.driver_is_busy, null, false);
    }

    /** The wait ended with no driver: the server is told, and the rider may book again. */
    public final void endWaiting(boolean sent) {
        // Only a request that was sent to the server is cancelled there, using its id and current
        // status; the reply is ignored.
        if (sent) {
            new CancelTripApi().cancelTrip(String.valueOf(AppState.currentRequest.request_id),
                    String.valueOf(AppState.currentRequest.status), new ResponseCallback() {
                        @Override
                        public void onResponse(ResponseStatus status, Object body, int code) {
                        }
                    });
        }
        removeTripFragment();
        // The request keeps its places and estimates, so booking again reuses them and gets a new
        // id.
        AppState.currentRequest.request_id = 0;
        AppState.currentRequest.status = RequestStatus.NONE;
        mBtnOpenRequestARide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDriverAccepted() {
        // From acceptance on, the request's status node chooses which fragment is shown.
        followRequest(AppState.currentRequest.request_id);
    }

    @Override
    public void refresh() {
        updateDriverMarker();
    }

    @Override
    public void showLoadingState() {
        mProgressPickup.setVisibility(View.GONE);
    }

    /** The trip was cancelled on the server: the driver app is told through the request node. */
    @Override
    public void onTripCancelled() {
        // Only the status and m_driver_id children are written, leaving the rest of the node. The
        // listener is removed first, so this write does not come back through showStep.
        Map<String, Object> cancel = new HashMap<>();
        cancel.put("status", RequestStatus.CANCEL_DRIVER_ARRIVING_BY_RIDER);
        cancel.put("m_driver_id", -1);
        stopFollowingRequest();
        FirebaseDatabaseProvider.getInstance(this).getDatabase().getReference(AppState.serviceContent.firebaseURL.requestNode)
                .child(String.valueOf(AppState.currentRequest.request_id)).updateChildren(cancel);
        new RequestNotifier(this).clear();
        clearTrip();
    }

    @Override
    public void updateDriverMarker() {
        // With no driver location there is no marker. The first location adds one titled with the
        // driver's first name, and later ones move it.
        LatLng position = AppState.currentRequest.driver_location;
        if (position == null) {
            return;
        }
        if (driverMarker == null) {
            driverMarker = googleMap.addMarker(new MarkerOptions().position(position).title(AppState.currentRequest.driver.first_name));
        } else {
            driverMarker.setPosition(position);
        }
    }

    @Override
    public void moveDriverMarker() {
        if (AppState.currentRequest.driver_location != null) {
            // The camera follows the driver only when a driver location is known.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(AppState.currentRequest.driver_location));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * After a start with a saved token only the token is known: the rider comes from the server.
     */
    public final void loadProfile() {
        dataStore.me(new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object body, int code) {
                if (status == ResponseStatus.SUCCESS) {
                    AppState.currentUser = ((LoginResponse) body).getResult().content;
                    showRider();
                } else {
                    Toast.makeText(HomeMapActivity.this, R.string.msg_error_connect_server, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public final void showRider() {
        // Fills the drawer header with the rider's name and mobile number; AppState.currentUser
        // must already be set, which onCreate or a successful loadProfile ensures.
        View header = mNavView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.txt_nav_user_name)).setText(AppState.currentUser.first_name);
        ((TextView) header.findViewById(R.id.txt_nav_user_mobile)).setText(AppState.currentUser.mobile);
    }
}
