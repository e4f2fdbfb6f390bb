/*
 * Runs a map screen that, once location permission and a logged-in session are confirmed, sets up
 * the toolbar and map, reads the last known device location, marks it, and asks the
 * service-location API which service region applies. A successful answer fills AppState and
 * installs ExpressFragment, which becomes expressService, the listener this activity sends picked
 * places and fare inputs to. When stops arrive through onDestinationsChanged, the activity stores
 * them, requests one route per consecutive pair, draws polylines and markers, and returns the
 * summed distance and duration through requestFare. addressList, markerOptionsList and routePoints
 * are the shared state that refreshMap redraws from after map.clear().
 */
package com.cyvitia.gx.rider.products.express.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cyvitia.gx.core.fragment.FragmentManagement;
import com.cyvitia.gx.core.map.GoogleDirection;
import com.cyvitia.gx.core.map.OnDirectionResponseListener;
import com.cyvitia.gx.core.map.model.Route;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.express.adapter.ExpressServiceAdapter;
import com.cyvitia.gx.rider.products.express.fragment.ExpressFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.cyvitia.gx.rider.ui.WaitActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppState;
import com.cyvitia.gx.rider.server.model_v2_1.rent.RentAddress;
import unnamed.LocationTracker;
import unnamed.LocationUpdateListener;
import unnamed.ApiResponse;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import unnamed.LocationSelectListener;
import unnamed.ExpressCallback;
import unnamed.ServiceLocationApi;
import unnamed.ResponseCallback;
import unnamed.ResponseStatus;

public class ExpressActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener,
        OnMapReadyCallback,
        ExpressCallback,
        GoogleMap.OnMarkerClickListener,
        ExpressServiceAdapter.DetailClickListener {

    public String tag = ExpressActivity.class.getSimpleName();
    public GoogleMap map;

    public LinearLayout lnNav;
    public Toolbar toolbar;

    public LocationTracker locationHelper;

    public ProgressBar progressBar;

    /**
     * Latest device fix, set by the last-location lookup and by every LocationTracker update;
     * onDestinationsChanged and refreshMap read it to place the your-location marker.
     */
    public Location lastLocation;

    /**
     * One MarkerOptions instance reused for the your-location marker; each placement rewrites its
     * position, title and icon before adding it.
     */
    public MarkerOptions myLocationMarkerOptions = new MarkerOptions();

    /**
     * One point list per segment route that arrived, in arrival order; refreshMap redraws them as
     * polylines.
     */
    public ArrayList<List<LatLng>> routePoints = new ArrayList<>();
    /**
     * Marker options and filtered stops of the current multi-stop route; together with routePoints
     * they are empty when no route is shown.
     */
    public ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
    public ArrayList<RentAddress> addressList = new ArrayList<>();

    public FragmentManagement fragmentManagement;
    public Fragment currentFragment;
    /**
     * The active ExpressFragment cast to this listener; it is null until fetchServerConfig
     * succeeds.
     */
    public LocationSelectListener expressService;

    /**
     * The your-location marker; clicking it, and no other marker, opens the pin picker.
     */
    public Marker currentMarker;
    public String serviceFragmentTag = "SERVICE_FRAGMENT";
    /**
     * Running totals for the current drawDirections call, reset at its start and summed as segment
     * routes arrive; routeIndex counts segments that returned a route.
     */
    public float totalDistance = 0.00f;
    public int totalDuration = 0;
    public int routeIndex = 0;
    /**
     * Incremented by every drawDirections call so that responses from an older call can be
     * recognised and dropped.
     */
    private int directionRequestId = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 is the pin-picker result started from onMarkerClick; absent extras fall back to
        // 0 for coordinates and -1 for the id, and the place is dropped if the fragment is not
        // installed yet.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String name = data.getStringExtra("namePlace");
            int id = data.getIntExtra("idTextViewFrơmSearchPlace", -1);
            RentAddress address = new RentAddress(id, lat, lng, name);
            if (expressService != null) {
                expressService.onLocationChanged(address);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_activity_express);
        ButterKnife.bind(this);

        // A true result means no location permission at all, so setup waits for
        // onRequestPermissionsResult with code 10; otherwise setup runs now only for a session
        // with a non-empty token and a current user, and anyone else is sent to WaitActivity while
        // this screen closes.
        if (checkLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
        } else {
            if (!AppState.accessToken.equals("") && AppState.currentUser != null) {
                initViews();
                requestLocation();
            } else {
                startActivity(new Intent(this, WaitActivity.class));
                finish();
            }

        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Marker clicks go to onMarkerClick; map stays null until this runs, which is why later
        // drawing steps check it.
        map.setOnMarkerClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.equals(currentMarker)) {
            Intent intent = new Intent(this, ExpressPinMapActivity.class);
            intent.putExtra("fromActivity", ExpressActivity.class.getName());
            intent.putExtra("idTextView", R.id.txt_exp_location_start);
            startActivityForResult(intent, 11);
        }
        // Returning true consumes every marker click, so the map's default info window and
        // centring on the marker never happen.
        return true;
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        map.addMarker(new MarkerOptions().position(currentLatLng).title(location.getProvider()));
        map.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map run its default move-to-my-location behaviour.
        return false;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission codes are separate from the activity-result code 11: here 10 is the location
        // request from onCreate and repeats its session check, and 11 places a call to the current
        // address's company number.
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!AppState.accessToken.equals("") && AppState.currentUser != null) {
                        initViews();
                        requestLocation();
                    } else {
                        startActivity(new Intent(this, WaitActivity.class));
                        finish();
                    }
                } else {
                    // Denied location closes the screen.
                    finish();
                }
                break;
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    String phoneCall = AppState.currentAddress.company.tell;
                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneCall));
                    // Starting ACTION_CALL requires CALL_PHONE, so without that grant the call is
                    // skipped silently.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    startActivity(callIntent);
                }
                break;
        }
    }


    public final void initMap() {
        SupportMapFragment mMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_express);
        // getMapAsync delivers the map later through onMapReady, so map is still null for a while
        // after initViews.
        mMapFragment.getMapAsync(this);
    }

    public final void setupToolbar() {
        toolbar.setTitle(getString(R.string.home_menu_express));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final void initViews() {
        setupToolbar();
        initMap();
        fragmentManagement = new FragmentManagement(this);
    }

    // True only when neither fine nor coarse location permission is granted
    public final boolean checkLocationPermission() {
        int finePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarsePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        return finePermission != PackageManager.PERMISSION_GRANTED && coarsePermission != PackageManager.PERMISSION_GRANTED;
    }

    public final void requestLocation() {
        // Same condition as checkLocationPermission: returns without any lookup unless fine or
        // coarse location is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // getLastLocation may succeed with a null location, in which case nothing is done.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {

            @Override
            public void onSuccess(Location myLocation) {
                if (myLocation == null) {
                    return;
                }
                lastLocation = myLocation;
                if (map != null) {
                    // The map is rebuilt from scratch: the your-location marker becomes
                    // currentMarker, then any stored stop markers are added again.
                    map.clear();
                    LatLng currentLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                    myLocationMarkerOptions.position(currentLatLng)
                            .title(getResources().getString(R.string.your_location))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    currentMarker = map.addMarker(myLocationMarkerOptions);

                    moveCamera(map, currentLatLng, 12);

                    if (markerOptionsList.size() != 0) {
                        for (MarkerOptions markerOptions : markerOptionsList) {
                            map.addMarker(markerOptions);
                        }
                    }
                    moveCamera(map, currentLatLng, 12);

                }
                // Runs even when the map is not ready yet, so the service region is resolved from
                // the first fix whether or not anything was drawn.
                fetchServerConfig(myLocation.getLatitude(), myLocation.getLongitude());
            }
        });

        // Later fixes only update lastLocation; they neither redraw the map nor repeat the server
        // lookup.
        locationHelper = new LocationTracker(this);
        locationHelper.setListener(new LocationUpdateListener() {
            @Override
            public void onLocationChanged(Location location, boolean showNotifiAvailable) {
                lastLocation = location;
            }
        });
    }

    public final void fetchServerConfig(double lat, double lng) {
        // The dialog is dismissed for every status; only SUCCESS with data and NETWORK_PROBLEM
        // lead to further action.
        progressDialog.show();
        ServiceLocationApi.getInstance().detectLocation(new LatLng(lat, lng), new ResponseCallback() {
            @Override
            public void onResponse(ResponseStatus status, Object data, int totalPage) {
                progressDialog.dismiss();
                switch (status) {
                    case SUCCESS:
                        if (data != null) {
                            ApiResponse apiResponse = (ApiResponse) data;
                            // These AppState values are global; googleKey feeds every later
                            // GoogleDirection request and currentAddress supplies the number for
                            // permission code 11.
                            AppState.currentAddress = apiResponse.getResult().content.location;
                            AppState.serverUrl = apiResponse.getResult().content.serverUrl;
                            AppState.serviceContent = apiResponse.getResult().content;
                            AppState.googleKey = apiResponse.getResult().content.googleKey;
                            AppState.locationDetected = true;

                            // The fragment is placed without a back stack entry, then read back
                            // and cast; ExpressFragment must implement LocationSelectListener or
                            // the cast throws.
                            fragmentManagement.replaceWithoutAddToBackStack(R.id.frm_exp,
                                    new ExpressFragment(), serviceFragmentTag);
                            currentFragment = fragmentManagement.getActiveFragmentNonBackStack();
                            expressService = (LocationSelectListener) currentFragment;

                        }
                        break;
                    case NETWORK_PROBLEM:
                        showDisconnectDialog();
                        break;
                }
            }
        });
    }

    @Override
    public void onDestinationsChanged(ArrayList<RentAddress> addresses) {
        if (map != null) {
            map.clear();
            // The your-location marker is added only when the first stop differs from lastLocation
            // in both latitude and longitude.
            if (addresses.get(0).getLatitude() != lastLocation.getLatitude() && addresses.get(0).getLongitude() != lastLocation.getLongitude()) {
                myLocationMarkerOptions.position(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()))
                        .title(getResources().getString(R.string.your_location))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                currentMarker = map.addMarker(myLocationMarkerOptions);
            }
        }
        ArrayList<RentAddress> addresses1 = new ArrayList<>();
        for (RentAddress add : addresses) {
            // Stops with a zero latitude or a zero longitude count as unset and are dropped; for
            // example (0, 105.8) is skipped.
            if (add.getLatitude() != 0 && add.getLongitude() != 0) {
                addresses1.add(add);
            }
        }
        // A single valid stop means no route, so stored markers, stops and segments are emptied
        // and nothing more is drawn.
        if (addresses1.size() == 1) {
            markerOptionsList.clear();
            addressList.clear();
            routePoints.clear();
        } else {
            // Stored state is cleared here only when all three lists hold data, before the new
            // stops are appended.
            if (addressList.size() != 0 && markerOptionsList.size() != 0 && routePoints.size() != 0) {
                addressList.clear();
                markerOptionsList.clear();
                routePoints.clear();
            }
            addressList.addAll(addresses1);
            // Markers are replaced by a fresh list rather than appended; routes are requested and
            // markers drawn only once the map exists.
            markerOptionsList = createMarkerOptions(addresses1);
            if (map != null) {
                drawDirections(addresses1);
                for (MarkerOptions markerOptions : markerOptionsList) {
                    map.addMarker(markerOptions);
                }
            }
        }
    }


    /**
     * For n stops it issues n-1 direction requests, one per consecutive pair; with stops A, B, C
     * it asks for A to B and B to C, and requestFare fires when routeIndex reaches 2.
     */
    public void drawDirections(ArrayList<RentAddress> addressList) {
        progressBar.setVisibility(View.VISIBLE);
        totalDistance = 0.00f;
        totalDuration = 0;
        routeIndex = 0;
        directionRequestId++;
        // Captured per call so each callback can compare it with the field; any newer
        // drawDirections call makes these responses return early.
        final int requestId = directionRequestId;

        for (int i = 0; i < addressList.size() - 1; i++) {
            LatLng origin = new LatLng(addressList.get(i).getLatitude(), addressList.get(i).getLongitude());
            LatLng desination = new LatLng(addressList.get(i + 1).getLatitude(), addressList.get(i + 1).getLongitude());
            GoogleDirection googleDirection = new GoogleDirection(origin, desination, AppState.googleKey);
            googleDirection.setOnDirectionResponseListener(new OnDirectionResponseListener() {
                @Override
                public void onResponse(Route route) {
                    if (requestId != directionRequestId) {
                        return;
                    }
                    // The bar is hidden on the first current response, even a null route, while
                    // other segments may still be pending.
                    progressBar.setVisibility(View.GONE);
                    if (route != null) {
                        if (map == null) {
                            return;
                        }
                        // Each segment's distance value is divided by 1000 as a float and its
                        // duration value by 60 in integer division before summing, so a 2500/130
                        // segment adds 2.5 and 2, and remainders below 60 are dropped per segment.
                        totalDistance = totalDistance + ((float) route.getDistanceValue() / 1000);
                        totalDuration = totalDuration + route.getDurationValue() / 60;

                        // Only non-null routes count, so if any segment fails, requestFare
                        // is never called for this set of stops.
                        routeIndex++;
                        // All segments answered: report the summed distance and duration
                        if (routeIndex == (addressList.size() - 1)) {
                            expressService.requestFare(totalDistance, totalDuration);
                        }
                        List<LatLng> points = route.getPoints();
                        // Segments are stored and drawn in arrival order, which need not match
                        // stop order.
                        routePoints.add(points);
                        drawRoutePolyline(points);
                    }
                }
            });

            googleDirection.execute();
        }

    }


    /**
     * Needs a non-null map; the callers check it first and ignore the returned polyline.
     */
    public Polyline drawRoutePolyline(List<LatLng> points) {
        PolylineOptions rectOptions = new PolylineOptions()
                .width(5)
                .color(getResources().getColor(R.color.colorPrimary));
        rectOptions.addAll(points);
        return map.addPolyline(rectOptions);
    }

    /**
     * The first address gets the start icon and every later one the end icon; titles come from
     * each address's text.
     */
    public ArrayList<MarkerOptions> createMarkerOptions(ArrayList<RentAddress> addressList) {
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        for (int i = 0; i < addressList.size(); i++) {
            RentAddress destinationAddress = addressList.get(i);
            if (i == 0) {
                markerOptionsList.add(new MarkerOptions().position(new LatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude()))
                        .title(destinationAddress.getAddress())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_blue_dot_start)));
            } else {
                markerOptionsList.add(new MarkerOptions()
                        .position(new LatLng(destinationAddress.getLatitude(), destinationAddress.getLongitude()))
                        .title(destinationAddress.getAddress())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_address)));

            }
        }
        return markerOptionsList;
    }

    @Override
    public void onDetailClicked(int position) {

    }

    @Override
    public void refreshMap() {

        // Does nothing until both a device fix and the map exist.
        if (lastLocation != null && map != null) {
            map.clear();
            LatLng currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            // Any empty stored list means no route is shown, so only the your-location marker is
            // drawn.
            if (markerOptionsList.size() == 0 || addressList.size() == 0 || routePoints.size() == 0) {
                myLocationMarkerOptions.position(currentLatLng)
                        .title(getResources().getString(R.string.your_location))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                currentMarker = map.addMarker(myLocationMarkerOptions);
            } else {
                // Here a difference in either coordinate adds the your-location marker, so it is
                // left out only when the first stop matches the fix exactly.
                if (addressList.get(0).getLatitude() != lastLocation.getLatitude()
                        || addressList.get(0).getLongitude() != lastLocation.getLongitude()) {
                    myLocationMarkerOptions.position(currentLatLng)
                            .title(getResources().getString(R.string.your_location))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));
                    currentMarker = map.addMarker(myLocationMarkerOptions);
                }
                //############Draw route##########
                for (List<LatLng> points : routePoints) {
                    drawRoutePolyline(points);
                }
                //Draw Marker
                for (MarkerOptions markerOptions : markerOptionsList) {
                    map.addMarker(markerOptions);
                }
            }
            // The camera always returns to the device position, not to the route.
            moveCamera(map, currentLatLng, 12.0F);
        }
    }

    public void moveCamera(GoogleMap map, LatLng latLng, float zoom) {
        // A 1 ms duration makes the animation practically immediate, and no callback is passed.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom),
                1, null);

    }

}
