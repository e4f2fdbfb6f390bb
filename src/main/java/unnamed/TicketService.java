package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.pm_ticket.PM_TicketApiInterface;

/**
 * A coach service of a province (a scheduled route ticket or a shared trip), and the calls on the
 * coach products and seats: the services of a province, a product's details and a seat booked.
 */
public class TicketService {
    public String id;
    /** "TICKET" or "SHARE". */
    public String productType;
    public String productName;
    public String serviceName;
    public String serviceCode;
    public String name;
    public String serviceType;

    /**
     * Creates a new interface on each call, so every request builds it afresh.
     */
    public PM_TicketApiInterface productApi() {
        return ApiClient.create("pm-ticket/", PM_TicketApiInterface.class);
    }

    public void getTicketServices(String provinceCode, ResponseCallback callback) {
        ApiClient.enqueue(productApi().getAllByProvinceCode(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET",
                provinceCode), callback);
    }

    /** The coach product's details (ApiResponse2). */
    public void getTicketInfo(String productId, ResponseCallback callback) {
        ApiClient.enqueue(productApi().getInfoById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", productId),
                callback);
    }

    /** Books the seat on the chosen trip (AppState.ticketInfo) for the user. The coaches have one floor. */
    public void insertTicket(String seat, ResponseCallback callback) {
        // Needs a signed-in user and AppState.ticketInfo with its result and content; the user id
        // goes as both rider and creator, and the floor is always "1".
        String userId = String.valueOf(AppState.currentUser.id);
        ApiClient.enqueue(RmTicketApiProvider.getRmTicketApi().insert(AppState.accessToken, "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppState.ticketInfo.getResult().getContent().getId(), userId, seat, "1", userId),
                callback);
    }
}
