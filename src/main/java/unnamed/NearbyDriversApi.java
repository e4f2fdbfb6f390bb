package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.ai.AiApiInterface;

/**
 * Finds the drivers near a pick-up (ai/): FAIL with code 406 when the pick-up is too far from
 * any.
 */
public class NearbyDriversApi {
    /**
     * Every search goes to the ai/ part of the server.
     */
    public AiApiInterface api = ApiClient.create("ai/", AiApiInterface.class);

    public static NearbyDriversApi getInstance() {
        // A new client on each call; no instance is shared.
        return new NearbyDriversApi();
    }

    /**
     * longitude comes before latitude here; keep callers in that order. A service type other than
     * EXPRESS, FOOD, RENT or TICKET searches for ride drivers.
     */
    public void getNearbyDrivers(String provinceCode, Double longitude, Double latitude, String productNameEn,
                                 UserAccess userAccess, ResponseCallback callback) {
        // AppState.currentLocation must be set; the rider's own position is sent along with the
        // pick-up.
        double myLongitude = AppState.currentLocation.getLongitude();
        double myLatitude = AppState.currentLocation.getLatitude();
        // The wait screens of every service call this; AppState.serviceType picks the service's drivers.
        ApiClient.enqueue(AppState.serviceType == ServiceType.EXPRESS
                ? api.findExpressDrivers(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                        longitude, latitude, myLongitude, myLatitude, productNameEn, userAccess)
                : AppState.serviceType == ServiceType.FOOD
                ? api.findFoodDrivers(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                        longitude, latitude, myLongitude, myLatitude, productNameEn, userAccess)
                : AppState.serviceType == ServiceType.RENT
                ? api.findRentDrivers(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                        longitude, latitude, myLongitude, myLatitude, productNameEn, userAccess)
                : AppState.serviceType == ServiceType.TICKET
                ? api.findTicketDrivers(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                        longitude, latitude, myLongitude, myLatitude, productNameEn, userAccess)
                : api.findRideDrivers(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                        longitude, latitude, myLongitude, myLatitude, productNameEn, userAccess), callback);
    }

    /** The stores near a point; categoryId narrows them to a category or keyword when not null. */
    public void searchStores(double longitude, double latitude, String categoryId, ResponseCallback callback) {
        // Again longitude before latitude; a null categoryId leaves the stores unfiltered.
        ApiClient.enqueue(api.findStore(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", longitude, latitude,
                categoryId), callback);
    }
}
