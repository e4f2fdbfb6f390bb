package unnamed;

/**
 * Keeps the last request that was given up (cancelled or timed out) in AppState.pendingRequest.
 */
public class RequestCacheHelper {
    public static boolean cached = false;

    public static void setCached(boolean value) {
        cached = value;
    }

    public static void saveRequest(RideRequest request) {
        AppState.pendingRequest = request;
    }
}
