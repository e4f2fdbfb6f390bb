package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.ads.AdsApiInterface;
import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * Retrofit provider for AdsApiInterface (serverUrl + "ads/"), built like the other
 * providers.
 */
public class AdsApiProvider {
    public static AdsApiInterface adsApi = null;
    public static boolean initialized = false;

    public static AdsApiInterface getAdsApi() {
        if (adsApi == null || (AppState.customServerEnabled && !initialized)) {
            if (AppState.customServerEnabled) {
                initialized = true;
            }
            adsApi = new Retrofit.Builder().baseUrl(AppState.serverUrl + "ads/").client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create()).build().create(AdsApiInterface.class);
        }
        return adsApi;
    }
}
