package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.server.go_ixe.service.ServicesApiInterface;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ServiceLocationApi {

    public static ServiceLocationApi instance;

    /**
     * A new instance is created whenever ServicesApiProvider.initialized is false, even if one already exists. Callers
     * should therefore not rely on getting the same object back.
     */
    public static ServiceLocationApi getInstance() {
        if (instance == null || !ServicesApiProvider.initialized) {
            instance = new ServiceLocationApi();
        }
        return instance;
    }

    public ServicesApiInterface serviceApi = ServicesApiProvider.getServicesApi();

    /**
     * Rebuilds the service interface from ServicesApiProvider.getServicesApi(), so that later calls use whatever it now
     * returns.
     */
    public void resetApi() {
        serviceApi = ServicesApiProvider.getServicesApi();
    }

    /**
     * Silently does nothing, with no callback, when AppState.accessToken is empty.
     */
    public void detectLocation(LatLng latLng, final ResponseCallback apiResponse) {
        String log = "api2_service_detect_location: latlng: call: " + latLng.latitude + ", " + latLng.longitude;
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // The platform string "Android" and GxConfig.PROJECT_RIDE are sent with every detection
        // request.
        serviceApi.detectLocation(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", latLng.latitude, latLng.longitude, "Android", GxConfig.PROJECT_RIDE).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Response<ApiResponse> response, Retrofit retrofit) {
                Response<ApiResponse> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: detect_location: " + resultResponse.body().getResult().content;

                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: detect_location: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: detect_location: NETWORK_PROBLEM " + t.toString();
            }
        });
    }

    /**
     * Unlike the other calls in this class, this one has no AppState.accessToken empty check, so the request is
     * sent even when AppState.accessToken is empty.
     */
    public void getNewGcpApiKey(String promoCode, String userId, final ResponseCallback apiResponse) {
        serviceApi.getNewGcpAPIKey(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", promoCode, userId).enqueue(new Callback<ApiKeyResponse>() {
            @Override
            public void onResponse(Response<ApiKeyResponse> response, Retrofit retrofit) {
                Response<ApiKeyResponse> resultResponse = response;
                // A successful response is not logged, only failures are.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(),resultResponse.code());
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: ResultGetNewGGKey: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: ResultGetNewGGKey: NETWORK_PROBLEM " + t.toString();
            }
        });
    }
}
