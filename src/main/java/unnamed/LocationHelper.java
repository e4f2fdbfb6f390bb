package unnamed;

import android.content.Intent;

import com.cyvitia.gx.rider.RiderApplication;
import com.cyvitia.gx.rider.service.gps.GPSService;

/**
 * Stops the app's location updates by stopping GPSService.
 */
public class LocationHelper {

    public static void stopLocationManager() {
        // Stopping a service that is not running does nothing.
        RiderApplication.appContext.stopService(new Intent(RiderApplication.appContext, GPSService.class));
    }
}
