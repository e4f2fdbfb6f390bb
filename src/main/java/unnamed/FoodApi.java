/*
 * Creates an rm-food/ client per instance and enqueues food calls with AppState.accessToken:
 * getInfoById loads an order, estimateFare prices delivery, and submitOrder creates the order.
 * submitOrder combines its arguments with AppState.foodRequest and AppState.currentAddress, so
 * both must be set before it is called.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_food.RM_FoodApiInterface;

/**
 * The food orders on the server (rm-food/).
 */
public class FoodApi {
    public RM_FoodApiInterface api = ApiClient.create("rm-food/", RM_FoodApiInterface.class);

    public static FoodApi getInstance() {
        return new FoodApi();
    }

    public void getInfoById(String id, ResponseCallback callback) {
        ApiClient.enqueue(api.getInfoById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id), callback);
    }

    /** The delivery fare of each food product over distanceKm, in the rider's province. */
    public void estimateFare(String provinceCode, String distanceKm, TicketType ticketType, ResponseCallback callback) {
        ApiClient.enqueue(api.getEstimateFare(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                distanceKm, ticketType), callback);
    }

    /** Creates the food order of AppState.foodRequest; itemsJson is the list of FoodJson items. */
    public void submitOrder(String userRequestId, String note, String userOrderId, String storeId, String productId,
                            double endLatitude, double endLongitude, String endAddress, String promoCode,
                            float promoCost, float deliveryFare, float itemPrice, float durationMin, float subtotal,
                            float distanceKm, String userCreatedId, String itemsJson, ResponseCallback callback) {
        // The ticket type, rider type, request type and return discount come from this shared
        // request, not from the arguments.
        RideRequest request = AppState.foodRequest;
        // Payment is fixed to CASH and the order starts as SENDING_REQUEST_TO_DRIVER; the company
        // id comes from the current address. Numbers go as strings, so 2.5f is sent as "2.5", and
        // two slots are sent as null.
        ApiClient.enqueue(api.request(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userRequestId,
                String.valueOf(AppState.currentAddress.company.id), "CASH", RequestStatus.SENDING_REQUEST_TO_DRIVER,
                note, userOrderId, storeId, productId, String.valueOf(endLatitude), String.valueOf(endLongitude),
                endAddress, request.ticket_type, request.rider_type, request.request_type, promoCode,
                String.valueOf(promoCost), String.valueOf(deliveryFare), String.valueOf(itemPrice),
                String.valueOf(durationMin), null, String.valueOf(distanceKm), request.return_discount_ratio,
                userCreatedId, null, itemsJson), callback);
    }
}
