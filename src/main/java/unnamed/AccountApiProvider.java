/*
 * Lazily builds one Retrofit client for the accounts interface, rooted at AppState.serverUrl plus
 * "accounts/" with Gson decoding. After AppState.customServerEnabled is set, the next call
 * rebuilds once against the current URL and sets initialized, so later serverUrl changes are
 * ignored while initialized stays true.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.accounts.AccountApiInterface;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class AccountApiProvider {
    public static AccountApiInterface accountApi = null;
    public static boolean initialized = false;
    public static String baseUrl = "";

    public static AccountApiInterface getAccountApi() {
        // Rebuild when nothing is cached, or once after a custom server was switched on.
        if (AccountApiProvider.accountApi == null || (AppState.customServerEnabled && !initialized)) {
            if (AppState.customServerEnabled) {
                initialized = true;
            }
            // Must run before the builder, which reads baseUrl.
            updateBaseUrl();
            OkHttpClient client = new OkHttpClient();
            // Passes every request on unchanged.
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            });
            accountApi = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(AccountApiInterface.class);
        }
        return AccountApiProvider.accountApi;
    }

    public static void updateBaseUrl() {
        baseUrl = AppState.serverUrl + "accounts/";
    }
}
