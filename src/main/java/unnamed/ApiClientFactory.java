package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_rent.RM_RentApiInterface;

/**
 * Retrofit provider for the rent requests (serverUrl + "rm-rent/").
 */
public class ApiClientFactory {
    /** Set once the client was built for the current server, so RentService may keep its instance. */
    public static boolean changed = false;

    public static RM_RentApiInterface create() {
        // Each call builds a new client from the serverUrl current at that moment.
        return ApiClient.create("rm-rent/", RM_RentApiInterface.class);
    }
}
