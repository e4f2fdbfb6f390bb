package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.service.ServicesApiInterface;
import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Retrofit provider for ServicesApiInterface (serverUrl + "service/"), built like the other
 * providers.
 */
public class ServicesApiProvider {
    public static ServicesApiInterface servicesApi = null;
    public static boolean initialized = false;

    public static ServicesApiInterface getServicesApi() {
        if (servicesApi == null || (AppState.customServerEnabled && !initialized)) {
            if (AppState.customServerEnabled) {
                initialized = true;
            }
            servicesApi = new Retrofit.Builder().baseUrl(AppState.serverUrl + "service/").client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ServicesApiInterface.class);
        }
        return servicesApi;
    }
}
