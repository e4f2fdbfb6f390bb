package unnamed;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's global state: one static field for each value the screens share.
 */
public class AppState {
    // Session
    public static String accessToken = "";
    /**
     * These fields live only as long as the process. After Android restarts it, every one is back
     * to its initial value.
     */
    public static RiderInfo currentUser;

    // Device registration sent with registerAccount (gcm_regid and imei)
    public static String registrationId;
    public static String imei;

    // Server
    public static String serverUrl;
    public static String webBaseUrl;
    public static String googleApiUrl;
    public static String googleKey;
    public static boolean customServerEnabled = false;

    // The area detected for the current location
    public static AddressInfo currentAddress;
    public static boolean locationDetected = false;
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

    // The current request of each service
    public static RideRequest currentRequest = new RideRequest();
    public static RideRequest expressRequest = new RideRequest();
    public static RideRequest foodRequest = new RideRequest();
    public static RideRequest rentRequest = new RideRequest();
    public static RideRequest ticketRequest = new RideRequest();

    // The server's settings and the ride choices of the area
    public static ResponseContent serviceContent;
    public static AppSettings serverConfig = new AppSettings(true);
    public static TypeConfig typeConfig;
    public static int waitTimeMillis;
    public static List<Product> products = new ArrayList<>();
    public static List<CompanyInfo> companies = new ArrayList<>();
    public static Map<Integer, List<Product>> companyProducts = new HashMap<>();
    public static List<ProductInfo2> productInfos = new ArrayList<>();
    /**
     * Unlike productInfos this starts null, so readers must check it before use.
     */
    public static List<ProductInfo2> estimatePrices;
    public static DeviceInfo deviceInfo = new DeviceInfo();
    public static int accountId;

    // The express services of the area, as listed and as the server sent them
    public static List<ServiceItem> expressServices;
    public static ServiceListResponse serviceListResponse;
    /** The rent products of the province by vehicle group. */
    public static VehicleGroups vehicleGroups = new VehicleGroups();
    /** The text of each express status. */
    public static BookingStatusTextMap statusLabels = new BookingStatusTextMap();

    // The rider's choices on the ride screen
    public static ServiceType serviceType = ServiceType.RIDE;
    public static int selectedProductIndex;
    public static int selectedPositionInGroup;
    public static int selectedCompanyIndex;
    public static int selectedServiceIndex;
    public static RideRequest pendingRequest;

    // History: the rides listed, and the one opened
    public static List<RideRequest> rideHistory;
    public static RideRequest selectedRide;

    // Coach tickets: the service, date and trips searched, the trip and seats chosen
    public static TicketService selectedService;
    public static Date departureDate;
    public static TicketListResponse ticketListResponse;
    /**
     * Starts as an empty array, not null, so lists can be walked before any search.
     */
    public static RideEstimate[] ticketResults = new RideEstimate[0];
    public static RideEstimate selectedTicket;
    public static double ticketPrice;
    public static TicketInfoResponse ticketInfo;
    public static List<Integer> selectedSeats = new ArrayList<>();
    public static String selectedSeatsText = "";
    /** "OK" once the boarding and alighting points are chosen. */
    public static String confirm = "";
    /** Which end the place search is for: "mStart_position" or "mEnd_position". */
    public static String searchPositionType = "";

    // Location
    public static Location currentLocation;
    public static boolean locationPermissionDenied = false;

    /** The express request is over on this screen: the next one starts afresh. */
    public static void clearRequest() {
        // Replaces the object rather than resetting it. Code still holding the old reference keeps
        // the old values, and the same holds for the other clear methods.
        expressRequest = new RideRequest();
    }

    /** The food order is over on this screen: the next one starts afresh. */
    public static void clearFoodRequest() {
        foodRequest = new RideRequest();
    }

    /** The rent request is over on this screen: the next one starts afresh. */
    public static void clearRentRequest() {
        rentRequest = new RideRequest();
    }

    /** The shared trip is booked: the next one starts afresh. */
    public static void onTicketBooked() {
        ticketRequest = new RideRequest();
    }
}
