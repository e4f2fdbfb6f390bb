/*
 * Runs a LocationTracker on a dedicated HandlerThread and relays each reported location to the app
 * as a local broadcast. onCreate builds the thread and handler; onStartCommand checks permissions,
 * then posts tracker creation to that handler or broadcasts the denial. onDestroy posts a stop and
 * quits the thread, so the tracker is created and stopped on the handler thread.
 */
package com.cyvitia.gx.rider.service.gps;

import com.cyvitia.gx.rider.RiderApplication;
import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;

import unnamed.AppState;
import unnamed.LocationTracker;
import android.os.Handler;
import unnamed.LocationUpdateListener;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

public class GPSService extends Service implements LocationUpdateListener {

    /**
     * Created in onCreate; handler wraps this thread's looper, and tracker work is posted to it.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public LocationTracker locationTracker;

    public final boolean hasLocationPermission() {
        // Below API 23 (M) this is true without a check; from M on both fine and coarse must be
        // granted, since && binds tighter than ||.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public final void startLocationTracking() {
        // Before onCreate the handler is null and nothing is started.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The tracker is built on the handler thread, so its work runs off the main
                    // thread. One started before is stopped first.
                    if (locationTracker != null) {
                        locationTracker.stopLocationUpdates();
                    }
                    locationTracker = new LocationTracker(GPSService.this);
                    locationTracker.setListener(GPSService.this);
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        handlerThread = new HandlerThread("gps.HandlerThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handlerThread != null) {
            // The tracker is stopped on its thread, after any start still pending there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (locationTracker != null) {
                        locationTracker.stopLocationUpdates();
                    }
                }
            });
            // From API 18 quitSafely lets already-queued messages, such as the stop posted above,
            // run before the looper exits.
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (hasLocationPermission()) {
            startLocationTracking();
        } else {
            // Let the app know that location permission is missing
            AppState.locationPermissionDenied = true;
            // An intent without the locationUpdate extra, under the same action as location
            // broadcasts.
            Intent mIntent = new Intent("gcm_push_rider");
            LocalBroadcastManager.getInstance(RiderApplication.appContext).sendBroadcast(mIntent);
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent, which is not read here.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removing the app's task stops the service, which then runs onDestroy.
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onLocationChanged(Location location, boolean isUpdate) {
        // Receivers tell this apart from the permission broadcast by the locationUpdate extra, a
        // Parcelable Location, with isUpdate passed as isCurrentLocation.
        Intent intent = new Intent("gcm_push_rider");
        intent.putExtra("locationUpdate", location);
        intent.putExtra("isCurrentLocation", isUpdate);
        LocalBroadcastManager.getInstance(RiderApplication.appContext).sendBroadcast(intent);
    }
}
