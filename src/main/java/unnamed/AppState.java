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

    // The area detected for the current location
    public static AddressInfo currentAddress;
    public static boolean hasCurrentAddress = false;
    public static String provinceName;

    // Promotions: the service the promotion screen lists for ("" for all), and the voucher
    // chosen for each service
    public static String transportTypeFilter = "";
    public static Company rideCompany;
    public static Company foodCompany;
    public static Company rentCompany;
    public static Company expressCompany;
    public static Company ticketCompany;

    // Location
    public static Location currentLocation;
    public static boolean locationPermissionDenied = false;
}
