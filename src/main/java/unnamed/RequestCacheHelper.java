package unnamed;

import com.google.gson.Gson;

/**
 * Keeps a copy of the last request that was given up (cancelled or timed out), as it was then, in
 * AppState.pendingRequest.
 */
public class RequestCacheHelper {
    public static boolean cached = false;

    public static void setCached(boolean value) {
        cached = value;
    }

    public static void saveRequest(RideRequest request) {
        Gson gson = new Gson();
        // The JSON round trip builds a separate copy, so later changes to the request do not reach
        // the saved one.
        AppState.pendingRequest = gson.fromJson(gson.toJson(request), RideRequest.class);
    }
}
