package unnamed;

import com.cyvitia.gx.rider.products.component.search.googleplaceapi.GooglePlaceApiInterface;
import com.squareup.okhttp.OkHttpClient;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

/**
 * The Places web service, at the Google web-service address of the app's settings.
 */
public class PlaceApiClient {

    public static GooglePlaceApiInterface getService() {
        // A new Retrofit and OkHttpClient are built on every call. AppState.googleApiUrl is read
        // at that moment, so a change applies from the next call.
        return new Retrofit.Builder().baseUrl(AppState.googleApiUrl).client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).build().create(GooglePlaceApiInterface.class);
    }
}
