/*
 * Wraps the ticket service calls: fetching a booking by id, searching trips between provinces,
 * estimating a fare and creating a request. Each method builds the call with the current access
 * token and the fixed app id and secret strings. It then hands the call to ApiClient.enqueue,
 * which reports to the given callback. The interface is taken from RmTicketApiProvider when the
 * object is created, so a server change made afterwards needs a new TicketApi.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_ticket.RM_TicketApiInterface;

/**
 * The ticket requests on the server (rm-ticket/).
 */
public class TicketApi {
    /**
     * Taken once at construction. If the provider later builds a new instance, this field still
     * keeps the earlier one.
     */
    public RM_TicketApiInterface api = RmTicketApiProvider.getRmTicketApi();

    public void getInfoById(String id, ResponseCallback callback) {
        ApiClient.enqueue(api.getInfoById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id), callback);
    }

    /** The trips from one province to another (or within it when end is empty) of a service. */
    public void searchTickets(String start, String end, String productTicketId, String type, ResponseCallback callback) {
        ApiClient.enqueue(api.getAllByProvinceCode(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", start, end,
                productTicketId, type), callback);
    }

    public void getFareEstimate(String provinceCode, String distanceKm, TicketType ticketType, ResponseCallback callback) {
        // The distance travels as a string and the route type as the enum, in the order the
        // interface method takes them.
        ApiClient.enqueue(api.getEstimateFare(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode,
                distanceKm, ticketType), callback);
    }

    /** Creates a shared trip. */
    public void createRequest(String userRequestId, String companyId, String paymentMethod, RequestStatus status,
                              String note, String routeId, String driverId, String productTicketId, String startDatetime,
                              TicketType ticketType, AccountType riderType, RequestType2 requestType, String promoCode,
                              String promoCost, String estimateFare, String estimateTime, String estimateDistance,
                              String returnDiscountRatio, String route, String userType, String userCreateId,
                              ResponseCallback callback) {
        // Passes every argument straight through in the interface's order, with nothing checked or
        // defaulted here, so two swapped string arguments still compile and are sent as given.
        ApiClient.enqueue(api.request(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userRequestId, companyId,
                paymentMethod, status, note, routeId, driverId, productTicketId, startDatetime, ticketType, riderType,
                requestType, promoCode, promoCost, estimateFare, estimateTime, estimateDistance, returnDiscountRatio,
                route, userType, userCreateId), callback);
    }
}
