package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm.RMApiInterface;

/**
 * Cancelling requests on the server (rm/): the reasons offered, and the cancel itself.
 */
public class CancelTripApi {
    /**
     * Every call here goes to the rm/ part of the server.
     */
    public RMApiInterface api = ApiClient.create("rm/", RMApiInterface.class);

    /** Loads the cancel reasons. */
    public void execute(ResponseCallback callback) {
        // GxConfig.RIDER asks for the reasons offered on the rider's side.
        ApiClient.enqueue(api.getCancelReason(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", GxConfig.RIDER), callback);
    }

    /** Cancels a request that no driver has taken yet. */
    public void cancelTrip(String id, String status, ResponseCallback callback) {
        // Only the new status is sent, with no reason or comment.
        ApiClient.enqueue(api.updateStatus(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id, status), callback);
    }

    /** Cancels a request with the rider's reason. */
    public void cancelTrip(String id, String status, String reasonId, String comment, ResponseCallback callback) {
        // The rider's reasonId and comment go along with the new status.
        ApiClient.enqueue(api.cancelRequest(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", id, status, reasonId,
                comment), callback);
    }
}
