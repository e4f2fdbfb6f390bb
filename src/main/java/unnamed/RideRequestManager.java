package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the id of the rider's trip booked for later, while it is waiting to be picked up.
 */
public class RideRequestManager {
    public SharedPreferences preferences;

    public RideRequestManager(Context context) {
        // This file is separate from RequestNotifier's active_request file, though both use the
        // key request_id.
        preferences = context.getSharedPreferences("pending_request", Context.MODE_PRIVATE);
    }

    /** -1 when no trip is waiting. */
    public int getPendingRequestId() {
        return preferences.getInt("request_id", -1);
    }

    public int getRequestId() {
        return getPendingRequestId();
    }

    public void removeRequest(int requestId) {
        // Removes the id only when it matches, so clearing an old trip leaves a newer waiting one
        // in place.
        if (getPendingRequestId() == requestId) {
            preferences.edit().remove("request_id").apply();
        }
    }
}
