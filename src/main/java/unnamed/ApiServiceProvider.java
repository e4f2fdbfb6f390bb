/*
 * Builds and caches one Retrofit client for the rm-express API, rooted at AppState.serverUrl
 * followed by "rm-express/". getApiService builds the client on first use. While
 * AppState.customServerEnabled is set and initialized is false, it builds the client again. Before
 * each build it calls updateBaseUrl, so the new client uses the current server URL. Every field is
 * static and shared by all callers.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_express.RM_ExpressApiInterface;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ApiServiceProvider {
    /**
     * Starts empty and only holds a usable root after updateBaseUrl has run; it is passed to the
     * Retrofit builder as it stands.
     */
    public static String baseUrl = "";
    public static RM_ExpressApiInterface apiService;
    public static boolean initialized = false;

    /**
     * Builds the client lazily. When customServerEnabled is set, it is rebuilt at most once more,
     * because initialized is set to true before the rebuild.
     */
    public static RM_ExpressApiInterface getApiService() {
        if (apiService == null || (AppState.customServerEnabled && !initialized)) {

            if (AppState.customServerEnabled) {
                initialized = true;
            }
            // Must come before the builder, or the client would be rooted at the previous or empty
            // baseUrl.
            updateBaseUrl();

            OkHttpClient okHttpClient = new OkHttpClient();
            // This interceptor passes each request on unchanged.
            okHttpClient.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            });

            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(RM_ExpressApiInterface.class);
        }
        return apiService;
    }

    public static void updateBaseUrl() {
        // Plain concatenation adds no separator, so serverUrl needs its own trailing slash;
        // without one, "rm-express/" is joined onto the last path segment.
        baseUrl = AppState.serverUrl + "rm-express/";
    }
}
