package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.cyvitia.gx.rider.server.go_ixe.service.ServicesApiInterface;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ServiceLocationApi {

    public static ServiceLocationApi instance;

    /**
     * A new instance is created whenever sn0.c is false, even if one already exists. Callers
     * should therefore not rely on getting the same object back.
     */
    public static ServiceLocationApi getInstance() {
        if (instance == null || !sn0.c) {
            instance = new ServiceLocationApi();
        }
        return instance;
    }

    public ServicesApiInterface serviceApi = sn0.a();

    /**
     * Rebuilds the service interface from sn0.a(), so that later calls use whatever sn0 now
     * returns.
     */
    public void resetApi() {
        serviceApi = sn0.a();
    }

    /**
     * Silently does nothing, with no callback, when ak0.g is empty.
     */
    public void detectLocation(LatLng latLng, final tp0 apiResponse) {
        String log = "api2_service_detect_location: latlng: call: " + latLng.latitude + ", " + latLng.longitude;
        if (ak0.g.isEmpty()) {
            return;
        }
        // The platform string "Android" and rp0.PROJECT_RIDE are sent with every detection
        // request.
        serviceApi.detectLocation(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", latLng.latitude, latLng.longitude, "Android", rp0.PROJECT_RIDE).enqueue(new Callback<ds0>() {
            @Override
            public void onResponse(Response<ds0> response, Retrofit retrofit) {
                Response<ds0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: detect_location: " + resultResponse.body().getResult().content;

                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: detect_location: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: detect_location: NETWORK_PROBLEM " + t.toString();
            }
        });
    }

    /**
     * Unlike the other calls in this class, this one has no ak0.g empty check, so the request is
     * sent even when ak0.g is empty.
     */
    public void getNewGcpApiKey(String promoCode, String userId, final tp0 apiResponse) {
        serviceApi.getNewGcpAPIKey(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", promoCode, userId).enqueue(new Callback<xp0>() {
            @Override
            public void onResponse(Response<xp0> response, Retrofit retrofit) {
                Response<xp0> resultResponse = response;
                // A successful response is not logged, only failures are.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(),resultResponse.code());
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: ResultGetNewGGKey: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: ResultGetNewGGKey: NETWORK_PROBLEM " + t.toString();
            }
        });
    }
}
