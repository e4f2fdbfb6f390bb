/*
 * Opens the food section: the toolbar is set up, AppState.serviceType is set to FOOD, and the
 * rider's last known location is looked up. When a location is available, the nearby store list is
 * shown. Without the location permission the activity asks for it and stops. A grant recreates the
 * activity so onCreate runs again with the permission. A refusal, or a missing location, falls
 * back to whatever AppState.currentLocation already holds.
 */
package com.cyvitia.gx.rider.products.food.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.cyvitia.gx.rider.R;
import com.cyvitia.gx.rider.products.food.fragment.StoreListFragment;
import com.cyvitia.gx.rider.ui.BaseActivity;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import unnamed.AppState;
import unnamed.ServiceType;

/**
 * The food home screen: takes the rider's last known location into AppState.currentLocation and
 * lists the stores near it (StoreListFragment).
 */
public class FoodActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_activity_food);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.home_menu_food));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The wait screen finds the food drivers by this.
        AppState.serviceType = ServiceType.FOOD;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 10 comes back in onRequestPermissionsResult, which handles every result
            // whatever the code. The return stops the location lookup until the rider answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            return;
        }
        LocationServices.getFusedLocationProviderClient(this).getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null last location leaves any earlier AppState.currentLocation in
                        // place, and showStores still runs with it.
                        if (location != null) {
                            AppState.currentLocation = location;
                        }
                        showStores();
                    }
                });
    }

    /** Granted, the screen starts again and takes the location; refused, a stored one is used. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        } else {
            showStores();
        }
    }

    /** StoreListFragment reads AppState.currentLocation, so it needs one; without it the rider is told. */
    public void showStores() {
        if (AppState.currentLocation != null) {
            // replace rather than add, so a second call swaps in a new list instead of stacking
            // one on top of the old.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new StoreListFragment(null, getString(R.string.home_menu_food)))
                    .commit();
        } else {
            Toast.makeText(this, R.string.food_no_location, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
