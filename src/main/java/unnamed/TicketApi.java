package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_ticket.RM_TicketApiInterface;

/**
 * The ticket requests on the server (rm-ticket/).
 */
public class TicketApi {
    public RM_TicketApiInterface api = RmTicketApiProvider.getRmTicketApi();

    public void getInfoById(String id, ResponseCallback callback) {
        ApiClient.enqueue(api.getInfoById(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id), callback);
    }
}
