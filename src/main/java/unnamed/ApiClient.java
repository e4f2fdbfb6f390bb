package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.pm_rent.PM_RentApiInterface;
import com.cyvitia.gx.rider.server.go_ixe.store.StoreApiInterface;
import com.squareup.okhttp.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Builds the Retrofit clients of the server's services (serverUrl + the service's path), reports
 * their replies through ResponseCallback, and loads the partner places of the search screen.
 */
public class ApiClient {

    /** Set once the clients were built for the current server, so ServiceApi may keep its instance. */
    public static boolean initialized = false;

    /** The rent products (serverUrl + "pm-rent/"). */
    public static PM_RentApiInterface createService() {
        return create("pm-rent/", PM_RentApiInterface.class);
    }

    public static <T> T create(String path, Class<T> api) {
        // A new OkHttpClient and Retrofit are built on every call, so a changed serverUrl applies
        // to the next client. The path is appended with no separator, so serverUrl must end with
        // "/", as must path, for relative endpoints to resolve under it.
        return new Retrofit.Builder().baseUrl(AppState.serverUrl + path).client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create()).build().create(api);
    }

    /** SUCCESS with the body for a 2xx reply with a body, FAIL with the code otherwise, NETWORK_PROBLEM when none came. */
    public static <T> void enqueue(Call<T> call, final ResponseCallback callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Response<T> response, Retrofit retrofit) {
                // A 2xx reply with an empty body is reported as FAIL, not SUCCESS.
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    // For a non-2xx reply Retrofit leaves body() null and keeps the error body
                    // apart, so FAIL usually carries a null body.
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Here -1 marks that no HTTP reply came. The Throwable is not passed on.
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }

    public void fetchPartners(String provinceCode, String districtCode, ResponseCallback callback) {
        // Builds a fresh store client against the current serverUrl on each fetch.
        enqueue(create("store/", StoreApiInterface.class).getPlacesByProvinceCode(AppState.accessToken,
                "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode, districtCode), callback);
    }
}
