/*
 * Wraps the system/ service for issue reporting: getAllFeedback loads the kinds of issue, and
 * sendFeedback files a report. Both enqueue the call with AppState.accessToken and hand the reply
 * to the given callback.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.system.SystemApiInterface;

/**
 * The issues riders report on their orders (system/): the kinds of issue, and a report.
 */
public class FeedbackApi {
    public SystemApiInterface api = ApiClient.create("system/", SystemApiInterface.class);

    public void getAllFeedback(ResponseCallback callback) {
        ApiClient.enqueue(api.getAllFeedbackType(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET"), callback);
    }

    /**
     * requestId names the order and feedbackId is the id of an issue kind from getAllFeedback; the
     * comment is sent in both languages.
     */
    public void sendFeedback(int requestId, int feedbackId, String commentEn, String commentLo, int userId,
                             ResponseCallback callback) {
        ApiClient.enqueue(api.insertIssue(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", requestId, feedbackId,
                commentEn, commentLo, userId), callback);
    }
}
