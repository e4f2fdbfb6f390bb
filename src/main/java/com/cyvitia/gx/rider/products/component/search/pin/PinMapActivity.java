/*
 * Lets the rider pick a location by panning a map and returns the point under the map's centre,
 * with its address, as the activity result. onCreate binds the views and requests the map
 * asynchronously. onMapReady then sets the camera and two listeners. Any camera move cancels a
 * queued address lookup and disables the select button. When the camera becomes idle, a reverse
 * geocode is queued 200 ms later, and on success it shows the address and enables the button.
 * Tapping the location name opens SettingSearchActivity, and the coordinates it returns re-centre
 * the map.
 */
package com.cyvitia.gx.rider.products.component.search.pin;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.core.util.ConvertUtils;
import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.component.search.SettingSearchActivity;
import com.cyvitia.gx.rider.ui.BaseActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.AppState;

public class PinMapActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    public TextView mTxtLocationName;
    public Toolbar mToolbar;
    public Button mBtnSelected;

    public GoogleMap map;
    public Geocoder geocoder;
    public Handler handler;
    public Runnable pendingLookup;
    public String address;

    /**
     * 0,0 means "not set yet". onMapReady replaces these values only when both are zero, so
     * coordinates that arrive from onActivityResult before the map is ready are kept.
     */
    public double latitude = 0;
    public double longitude = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11 is the request code used when SettingSearchActivity is started from onClick.
        if (resultCode == RESULT_OK && requestCode == 11) {
            // Without extras the ride start coordinates are the default, which needs
            // AppState.currentRequest to be set.
            latitude = data.getDoubleExtra("lat", AppState.currentRequest.start_latitude);
            longitude = data.getDoubleExtra("long", AppState.currentRequest.start_longitude);
            // If the map is not ready yet, the stored coordinates are used later by onMapReady.
            if (map != null)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19f));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSelected:
                // Until the map has loaded there is no point under its centre to return.
                if (map == null)
                    break;
                Intent intent = new Intent();
                // The camera target is read instead of the latitude and longitude fields, because
                // those hold only the starting point and not where the user has panned.
                intent.putExtra("lat", map.getCameraPosition().target.latitude);
                intent.putExtra("long", map.getCameraPosition().target.longitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.txtLocationName:
                intent = new Intent(PinMapActivity.this, SettingSearchActivity.class);
                // The value 12 is passed to SettingSearchActivity as an extra and is separate from
                // the result request code 11.
                intent.putExtra("requestCode", 12);
                startActivityForResult(intent, 11);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_map);
        ButterKnife.bind(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.pinMap);
        mapFragment.getMapAsync(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Addresses come back in the device's current language.
        geocoder = new Geocoder(this, Locale.getDefault());
        handler = new Handler();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mBtnSelected.setOnClickListener(this);
        mTxtLocationName.setOnClickListener(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Equal top and bottom padding keeps the camera target at the vertical middle of the view,
        // so the returned point stays centred between the padded edges.
        int px = ConvertUtils.convertToPixels(this, 65);
        map.setPadding(0, px, 0, px);
        // The start point is chosen in this order: the ride's start if both its coordinates are
        // non-zero, then the current user's position. If neither applies, it stays at 0,0.
        if (latitude == 0 && longitude == 0) {
            if (AppState.currentRequest != null && AppState.currentRequest.start_latitude != 0 && AppState.currentRequest.start_longitude != 0) {
                latitude = AppState.currentRequest.start_latitude;
                longitude = AppState.currentRequest.start_longitude;
            } else if (AppState.currentUser != null) {
                latitude = AppState.currentUser.latitude;
                longitude = AppState.currentUser.longitude;
            }
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 19f));
        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Each idle event replaces pendingLookup with a new runnable. The 200 ms delay
                // lets a move that starts soon afterwards cancel it before it runs.
                pendingLookup = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The handler was created on the main thread, so this geocoder call
                            // also runs there. It asks for at most one address.
                            List<Address> addresses = geocoder.getFromLocation(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude, 1);
                            // An empty result list makes get(0) throw. The generic catch below
                            // then shows the loading text and leaves the button as it was.
                            address = addresses.get(0).getAddressLine(0);
                            mTxtLocationName.setText(address);
                            mBtnSelected.setEnabled(true);
                            mBtnSelected.setBackgroundResource(R.drawable.corner_border_button_primary);
                        } catch (IOException e) {
                            mTxtLocationName.setText(getString(R.string.title_loading));
                            e.printStackTrace();
                        } catch (Exception e) {
                            mTxtLocationName.setText(getString(R.string.title_loading));
                        }
                    }
                };
                handler.postDelayed(pendingLookup, 200);
            }
        });
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Before the first idle event pendingLookup is null, so the button keeps its
                // starting state. Removing a lookup that has already run has no effect.
                mTxtLocationName.setText(getString(R.string.title_loading));
                if (pendingLookup != null) {
                    handler.removeCallbacks(pendingLookup);
                    mBtnSelected.setEnabled(false);
                    mBtnSelected.setBackgroundResource(R.color.btn_request_a_ride_disable);
                }
            }
        });
    }
}
