/*
 * Issues history requests for rides, tickets, express, food and rent through the personal API,
 * each enqueued through ApiClient with the current access token. The API is built once per object
 * by ApiClient.create. Express and food take the client id and authorization from the caller; the
 * other requests use the fixed app strings.
 */
package unnamed;

import android.content.Context;

import com.cyvitia.gx.rider.server.go_ixe.personal.PersonalApiInterface;

/**
 * The user's history of every service (serverUrl + "personal/"): a page of rows at a time, newest
 * first, within the dates given (empty for any).
 */
public class TicketHistoryRequest {
    public PersonalApiInterface api = ApiClient.create("personal/", PersonalApiInterface.class);

    public void getRideHistory(String userId, String rows, String page, String from, String to, ResponseCallback callback) {
        ApiClient.enqueue(api.getRiderHistory(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, rows, page,
                from, to), callback);
    }

    public void fetchTicketHistory(String from, String to, String rows, String page, ResponseCallback callback) {
        // Takes the user id from AppState.currentUser, so it needs a signed-in user. Here the
        // dates come before rows and page.
        ApiClient.enqueue(api.getTicketHistory(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET",
                String.valueOf(AppState.currentUser.id), from, to, rows, page), callback);
    }

    public void getExpressHistory(Context context, String authorization, String clientId, String userId, String from,
                                  String to, String rows, String page, ResponseCallback callback) {
        // The context parameter is not used, and clientId is passed before authorization.
        ApiClient.enqueue(api.getExpressHistory(AppState.accessToken, clientId, authorization, userId, from, to, rows, page),
                callback);
    }

    public void getFoodHistory(Context context, String authorization, String clientId, String userId, String from,
                               String to, String rows, String page, ResponseCallback callback) {
        ApiClient.enqueue(api.getFoodHistory(AppState.accessToken, clientId, authorization, userId, from, to, rows, page),
                callback);
    }

    public void getRentHistory(String userId, String rows, String page, ResponseCallback callback) {
        // Sends empty from and to dates, so the rent history is never limited by date.
        ApiClient.enqueue(api.getRentHistory(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, "", "", rows,
                page), callback);
    }
}
