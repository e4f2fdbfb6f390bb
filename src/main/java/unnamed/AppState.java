package unnamed;

import android.location.Location;

/**
 * The app's global state: one static field for each value the screens share.
 */
public class AppState {
    // Session
    public static String accessToken = "";
    public static RiderInfo currentUser;

    // Device registration sent with registerAccount (gcm_regid and imei)
    public static String registrationId;
    public static String imei;

    // Server
    public static String serverUrl;
    public static String webBaseUrl;
    public static boolean customServerEnabled = false;

    // Location
    public static Location currentLocation;
    public static boolean locationPermissionDenied = false;
}
