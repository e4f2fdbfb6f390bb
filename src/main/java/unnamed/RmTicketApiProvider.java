/*
 * Lazily builds one Retrofit client for the ticket interface at AppState.serverUrl plus
 * "rm-ticket/", decoding JSON with Gson. Enabling AppState.customServerEnabled forces a single
 * rebuild on the next call, which also sets initialized, so URL changes after that are not seen
 * while initialized stays true.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_ticket.RM_TicketApiInterface;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RmTicketApiProvider {
    public static String baseUrl = "";
    public static boolean initialized = false;
    public static RM_TicketApiInterface rmTicketApi = null;

    public static RM_TicketApiInterface getRmTicketApi() {
        // Rebuilds with nothing cached, or once after a custom server was enabled.
        if (rmTicketApi == null || (AppState.customServerEnabled && !initialized)) {
            if (AppState.customServerEnabled) {
                initialized = true;
            }
            // baseUrl must be refreshed first, because the builder reads it.
            updateBaseUrl();
            OkHttpClient client = new OkHttpClient();
            client.interceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request());
                }
            });
            rmTicketApi = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(RM_TicketApiInterface.class);
        }
        return rmTicketApi;
    }

    public static void updateBaseUrl() {
        baseUrl = AppState.serverUrl + "rm-ticket/";
    }
}
