/*
 * Wraps the fused location provider: the constructor starts high-accuracy updates if fine or
 * coarse location permission is already held, and each fix the provider reports reaches the
 * listener set through setListener. stopLocationUpdates unregisters that same callback object.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public class LocationTracker {

    public LocationUpdateListener listener;

    public Context context;
    public LocationRequest locationRequest;
    /**
     * Results arriving while no listener is set, or without a last location, are dropped;
     * otherwise the newest fix goes out with true.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if(listener != null && locationResult.getLastLocation() != null ){
                listener.onLocationChanged(locationResult.getLastLocation(), true);
            }
        }
    };

    public LocationTracker(Context context) {
        this.context = context;
        // Without permission nothing is registered, and the caller must call startLocationUpdates
        // after permission is granted to get fixes.
        if (hasLocationPermission()) {
            startLocationUpdates();
        }
    }

    public final void startLocationUpdates() {
        // Each call builds a new request: fixes at most every 2 s, normally every 20 s, and only
        // after moving 40 m.
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setFastestInterval(2000);
        locationRequest.setInterval(20000);
        locationRequest.setSmallestDisplacement(40.0f);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);

        LocationSettingsRequest locationSettingsRequest = builder.build();
        SettingsClient settingsClient = LocationServices.getSettingsClient(context);
        // The check runs asynchronously and its result is not read, so updates are requested
        // whatever it finds.
        settingsClient.checkLocationSettings(locationSettingsRequest);

        // Rechecked because this public method may run without the constructor's check; with
        // neither permission it returns without registering.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context );
        // Callbacks run on the looper of the calling thread.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback,
                Looper.myLooper());

    }

    /**
     * Ends the updates that startLocationUpdates asked for.
     */
    public final void stopLocationUpdates() {
        // Removal is matched by callback instance, the same object given to
        // requestLocationUpdates.
        LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(locationCallback);
    }

    public void setListener(LocationUpdateListener listener){
        this.listener = listener;
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

}
