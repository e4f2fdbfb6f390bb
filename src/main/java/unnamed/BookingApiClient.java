/*
 * Wraps the Retrofit service in four asynchronous calls. Each call builds a Call, enqueues it, and
 * turns the outcome into exactly one ResponseCallback invocation carrying a ResponseStatus, the
 * body and the HTTP code. getInstance hands out a shared client whose apiService is read from
 * ApiServiceProvider when the client is constructed. While ApiServiceProvider.initialized is
 * false, every getInstance call builds a new client, so the service is fetched again each time
 * until the flag turns true. Callers get SUCCESS only for a successful response with a non-null
 * body, FAIL with whatever body and code came back, and NETWORK_PROBLEM with null and -1.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_express.RM_ExpressApiInterface;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class BookingApiClient {

    public String tag = BookingApiClient.class.getSimpleName();

    public RM_ExpressApiInterface apiService;

    /**
     * Shared client that getInstance replaces whenever it is null or the provider flag is false.
     */
    public static BookingApiClient instance = null;

    public static BookingApiClient getInstance() {
        // Recreate the client while the API provider is not initialized
        if (instance == null) {
            instance = new BookingApiClient();
        } else if (!ApiServiceProvider.initialized) {
            instance = new BookingApiClient();
        }
        return instance;
    }

    public BookingApiClient() {
        // The service is read only once, so a client never sees later changes in
        // ApiServiceProvider unless getInstance builds a new one.
        apiService = ApiServiceProvider.getApiService();
    }

    public void getEstimatePrice(String authorization, String x_m_client, String x_m_key, String company_id,
                                 String product_express_id, String estimate_distance, final ResponseCallback callback) {
        // Creating the Call sends nothing; the request starts only at enqueue below.
        Call<EstimatePriceResponse> reponse = apiService.get_estimate_price(authorization, x_m_client, x_m_key,
                company_id, product_express_id, estimate_distance);
        // enqueue runs the request off the calling thread, and the result reaches the caller only
        // through this callback: either onResponse or onFailure fires for the request.
        reponse.enqueue(new Callback<EstimatePriceResponse>() {
            @Override
            public void onResponse(Response<EstimatePriceResponse> response, Retrofit retrofit) {
                // A successful status with a null body still counts as FAIL, so callers can cast
                // the body only on SUCCESS; for example, a 204 reply yields FAIL, null, 204.
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport errors such as timeouts or refused connections become NETWORK_PROBLEM
                // with code -1, which no HTTP status uses; the Throwable itself is not passed on.
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }

    public void requestBooking(String authorization, String x_m_client, String x_m_key, String m_user_requests_id,
                               String m_company_id, String payment_method, String status,
                               String m_driver_id, String m_product_express_id, String start_latitude,
                               String start_longitude, String start_address, String ticket_type,
                               String rider_type, String request_type, String promo_code,
                               String promo_cost, String estimate_fare, String estimate_time,
                               String estimate_distance, String return_discount_ratio, String items, String m_user_create_id, String start_time, String note,
                               final ResponseCallback callback) {

        // start_time is passed before m_user_create_id, the reverse of this method's parameter
        // order. The argument order must match the parameter order of request in
        // RM_ExpressApiInterface.
        Call<BookingResponse> reponse = apiService.request(authorization, x_m_client, x_m_key, m_user_requests_id,
                m_company_id, payment_method, status, m_driver_id, m_product_express_id,
                start_latitude, start_longitude, start_address, ticket_type, rider_type,
                request_type, promo_code, promo_cost, estimate_fare, estimate_time,
                estimate_distance, return_discount_ratio, items, start_time, m_user_create_id, note);

        // Same status mapping as getEstimatePrice: SUCCESS needs both isSuccess and a body, and
        // any other reply is FAIL with its code.
        reponse.enqueue(new Callback<BookingResponse>() {
            @Override
            public void onResponse(Response<BookingResponse> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }

    public void submitByExpress(String authorization, String x_m_client, String x_m_key, String m_user_request_id,
                                String m_company_id, String m_product_express_id, String status,
                                String m_driver_id, final ResponseCallback callback) {
        // Sends AppState.accessToken and fixed client and key values first, then the
        // caller's authorization, client and key as further request fields.
        Call<Object> response = apiService.insertItems(AppState.accessToken, "YOUR_EXPRESS_CLIENT_ID", "YOUR_EXPRESS_KEY",
                authorization, x_m_client, x_m_key, m_user_request_id, m_company_id, m_product_express_id, status, m_driver_id);
        // The body is typed Object, so on SUCCESS callers receive whatever the converter produced
        // rather than a specific response class.
        response.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Response<Object> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }

    public void getInfoById(String authorization, String clientId, String key, String id,
                            final ResponseCallback callback) {
        // clientId and key take the same argument positions that x_m_client and x_m_key take in
        // the other calls.
        Call<BookingInfoResponse> response = apiService.get_info_by_id(authorization, clientId, key, id);
        response.enqueue(new Callback<BookingInfoResponse>() {
            @Override
            public void onResponse(Response<BookingInfoResponse> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // As in the other calls, the failure cause is dropped and -1 stands in for the
                // missing HTTP code.
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
            }
        });
    }
}
