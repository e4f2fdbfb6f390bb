/*
 * Wraps the rm-ride/ endpoints. Each method builds a call on one shared interface instance and
 * hands it to ApiClient.enqueue, which reports the outcome through the given ResponseCallback.
 * Every call sends AppState.accessToken followed by the client id and key. The token is read each
 * time a method runs, not when RideApi is created, so a later sign-in is picked up.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_ride.RM_RideApiInterface;

/**
 * The ride requests on the server (rm-ride/): fares, creating a request, its detail and the
 * rider's rating.
 */
public class RideApi {
    /**
     * Created once per RideApi from the rm-ride/ path, and shared by all of its methods.
     */
    public RM_RideApiInterface api = ApiClient.create("rm-ride/", RM_RideApiInterface.class);

    public void getConfig(ResponseCallback callback) {
        // Sends GxConfig.RIDER as the last argument, after the token, client id and key.
        ApiClient.enqueue(api.getConfig(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", GxConfig.RIDER), callback);
    }

    /**
     * distanceKm is a boxed Double and is passed on unchanged, null included.
     */
    public void getEstimatePrice(String provinceCode, Double distanceKm, String ticketType, ResponseCallback callback) {
        ApiClient.enqueue(api.price(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode, distanceKm,
                ticketType), callback);
    }

    /**
     * Every value travels as a String, in this order. The arguments must line up position by
     * position with createRequest, because the compiler cannot catch two swapped strings.
     */
    public void createRideRequest(String userId, String driverId, String accountId, String productRideId,
                                  String provinceId, String companyId, String driverCandidates, String startLatitude,
                                  String startLongitude, String startAddress, String endLatitude, String endLongitude,
                                  String endAddress, String promoCode, String promoCost, String estimateFare,
                                  String estimateTime, String estimateDistance, String returnDiscountRatio,
                                  String paymentType, String status, String userType, String riderType,
                                  String requestType, String ticketType, String pickUpTime, String note,
                                  ResponseCallback callback) {
        ApiClient.enqueue(api.createRequest(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, driverId,
                accountId, productRideId, provinceId, companyId, driverCandidates, startLatitude, startLongitude,
                startAddress, endLatitude, endLongitude, endAddress, promoCode, promoCost, estimateFare, estimateTime,
                estimateDistance, returnDiscountRatio, paymentType, status, userType, riderType, requestType,
                ticketType, pickUpTime, note), callback);
    }

    public void getInfoById(String id, ResponseCallback callback) {
        ApiClient.enqueue(api.getRequestDetailById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id), callback);
    }

    /**
     * The rating goes as a String, together with the comment, for the given request id.
     */
    public void submitByRider(String requestId, String comment, String rate, ResponseCallback callback) {
        ApiClient.enqueue(api.submitByRide(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", requestId, comment,
                rate), callback);
    }
}
