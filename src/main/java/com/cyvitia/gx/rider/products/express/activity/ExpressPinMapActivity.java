package com.cyvitia.gx.rider.products.express.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import unnamed.AppState;

/**
 * Picks an express stop on the map: the point under the centre of the map when the rider taps
 * Select, with its address where the geocoder knows one.
 */
public class ExpressPinMapActivity extends BaseActivity implements OnMapReadyCallback {
    public GoogleMap map;
    public TextView txtLocationName;
    public String address = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_map);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        txtLocationName = findViewById(R.id.txtLocationName);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.pinMap)).getMapAsync(this);
        findViewById(R.id.btnSelected).setOnClickListener(v -> {
            // Until the map has loaded there is no point under its centre to return.
            if (map == null) {
                return;
            }
            Intent data = new Intent();
            data.putExtra("lat", map.getCameraPosition().target.latitude);
            data.putExtra("lng", map.getCameraPosition().target.longitude);
            data.putExtra("namePlace", address);
            data.putExtra("idTextViewFrơmSearchPlace", getIntent().getIntExtra("idTextView", -1));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setOnCameraIdleListener(() -> {
            LatLng target = map.getCameraPosition().target;
            address = target.latitude + ", " + target.longitude;
            txtLocationName.setText(address);
            // The geocoder may wait on the network, so it runs off the main thread; an address that
            // comes back after the map has moved on is dropped.
            new Thread(() -> {
                try {
                    List<Address> found = new Geocoder(this, Locale.getDefault()).getFromLocation(target.latitude, target.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        runOnUiThread(() -> {
                            if (target.equals(map.getCameraPosition().target)) {
                                address = found.get(0).getAddressLine(0);
                                txtLocationName.setText(address);
                            }
                        });
                    }
                } catch (IOException e) {
                    // The coordinates stand for the address.
                }
            }).start();
        });
        if (AppState.currentLocation != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppState.currentLocation.getLatitude(),
                    AppState.currentLocation.getLongitude()), 17f));
        }
    }
}
