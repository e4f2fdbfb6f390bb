package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.service.ServicesApiInterface;

/**
 * Retrofit provider for ServicesApiInterface (serverUrl + "service/"); built again once while a
 * custom server is enabled, like the other providers.
 */
public class ServicesApiProvider {
    public static ServicesApiInterface servicesApi = null;
    public static boolean initialized = false;

    public static ServicesApiInterface getServicesApi() {
        // Built the first time; rebuilt once more after a custom server is enabled, so later calls
        // go to that server's URL.
        if (servicesApi == null || (AppState.customServerEnabled && !initialized)) {
            if (AppState.customServerEnabled) {
                initialized = true;
            }
            servicesApi = ApiClient.create("service/", ServicesApiInterface.class);
        }
        return servicesApi;
    }
}
