/*
 * Wraps a Retrofit API client for rental and ride endpoints and reports each call's outcome
 * through one ResponseCallback.onResponse(status, body, code) call. Every public request method
 * enqueues one asynchronous call and returns at once, so results arrive later on the callback. A
 * 2xx reply with a parsed body maps to SUCCESS, any other reply to FAIL with its HTTP code, and a
 * transport error to NETWORK_PROBLEM with code -1.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.rm_rent.RM_RentApiInterface;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RentService {
    public String tag = RentService.class.getSimpleName();

    /**
     * Set once in the constructor from ApiClientFactory.create(). Every request method sends
     * through it.
     */
    public RM_RentApiInterface api;

    public static RentService instance;
    /**
     * Keeps the cached instance only while one exists and ApiClientFactory.changed is true. On
     * first use, or whenever changed is false, it builds a new RentService, and with it a new api
     * client.
     */
    public static RentService getInstance() {
        if(instance == null || !ApiClientFactory.changed)
            instance = new RentService();
        return instance;
    }

    public RentService() {
        api = ApiClientFactory.create();
    }

    /**
     * Requests a fare estimate. Arguments go to get_estimate_price positionally, so swapping two
     * strings sends them under the wrong parameter. On SUCCESS the body is an
     * EstimatePriceResponse.
     */
    public void getEstimatePrice(String authrization, String user_id, String key, String provineCode, String estimateDistance, String vehicleTyle, String serviceKey, final ResponseCallback callback) {
        String message = "getEstimatePrice: authorization: " + authrization + " , clientId: " + user_id + " , Key: " + key + " , provineCode: " + provineCode + " , estimateDistance: " + estimateDistance;
        api.get_estimate_price(authrization, user_id, key, provineCode, estimateDistance, vehicleTyle, serviceKey)
                .enqueue(new Callback<EstimatePriceResponse>() {
                    @Override
                    public void onResponse(Response<EstimatePriceResponse> response, Retrofit retrofit) {
                        // Both checks matter: a 2xx reply such as a 204 can still have no body,
                        // and that case goes to FAIL rather than SUCCESS.
                        if (response.isSuccess() && response.body() != null) {
                            callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                        }
                        else {

                            // Retrofit gives a null body for non-2xx replies, so on FAIL callers
                            // should rely on the code, for example 401 or 500, rather than on the
                            // body.
                            callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                            String failMessage = "onResponse: fail " + response.code();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // -1 marks that no HTTP reply arrived, so it cannot collide with a real
                        // status code.
                        callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
                        String failMessage = "onFailure: NETWORK_PROBLEM: " + t.toString();
                    }
                });
    }

    /**
     * Posts a star rating and a comment for one rental. On SUCCESS the body is a CommentResponse,
     * and FAIL and NETWORK_PROBLEM are handled as in getEstimatePrice.
     */
    public void submitByRent(String authrization, String user_id, String key, String rent_id, String star, String comment, final ResponseCallback callback) {
        api.submit_by_rent(authrization, user_id, key, rent_id, star, comment).enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Response<CommentResponse> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                }
                else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                    String failMessage = "onResponse: fail " + response.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
                String failMessage = "onFailure: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Sends one ride request with pickup, drop-off, vehicle, driver, card and fare fields, all as
     * ready-made strings. The argument order must match api.request exactly, because shifting one
     * argument moves every later value to the wrong parameter.
     */
    public void requestRide(String authorization, String phone, String ltlgPickup, String addressPickup, String ltlgDropOff, String addressDropOff, String token,
                            String licensePlate,
                            String vehicleType, String vehicleID, String vehicleYear,
                            String driverID, String driverName, String driverPhone, String driverPhoto,
                            String cardNumber, String cardName, String cardEXP,
                            String arrivingTime, String rideTime, String initialRate, String distanceFee, String durationFee, String totalTripFee,
                            String promotionValue, String finalAmount, String gmvFee, String commission, String commission_type, String status,
                            String option,
                            final ResponseCallback callback) {
        // "option" is passed between driverID and driverName
        api.request(authorization, phone, ltlgPickup, addressPickup, ltlgDropOff, addressDropOff, token,
                licensePlate, vehicleType, vehicleID, vehicleYear,
                driverID, option, driverName, driverPhone, driverPhoto,
                cardNumber, cardName, cardEXP,
                arrivingTime, rideTime, initialRate, distanceFee, durationFee, totalTripFee,
                promotionValue, finalAmount, gmvFee, commission, commission_type, status).enqueue(new Callback<RequestResponse3>() {
            // Result is delivered as RequestResponse3 rather than the other response types.
            @Override
            public void onResponse(Response<RequestResponse3> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                    String failMessage = "onResponse: fail " + response.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Here the body slot holds t.getMessage(), a String that may be null, so callers
                // must not cast it to a response type on NETWORK_PROBLEM.
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, t.getMessage(), -1);
                String failMessage = "onFailure: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Fetches info for one id. Authorization is read from AppState.accessToken at call time, so it
     * must be set first, while client id and key are fixed strings rather than arguments. On
     * SUCCESS the body is an InfoResponse.
     */
    public void getInfoById(String id, final ResponseCallback callback) {
        String message = "id: "+ id;
        api.get_info_by_id(AppState.accessToken, "YOUR_CLIENT_ID", "YOUR_API_KEY", id)
                .enqueue(new Callback<InfoResponse>() {
                    @Override
                    public void onResponse(Response<InfoResponse> response, Retrofit retrofit) {
                        if (response.isSuccess() && response.body() != null) {
                            callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                        }
                        else {
                            callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                            String failMessage = "onResponse: fail " + response.code();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
                        String failMessage = "onFailure: NETWORK_PROBLEM: " + t.toString();
                    }
                });
    }

    /**
     * Asks for the allowed distance for a rider type at a latlng string. On SUCCESS the body is a
     * DistanceAllowResponse.
     */
    public void getDistanceAllow(String authorization, String userId, String riderType, String latlng, final ResponseCallback callback) {
        api.get_distance_allow(authorization, userId, riderType, latlng).enqueue(new Callback<DistanceAllowResponse>() {
            @Override
            public void onResponse(Response<DistanceAllowResponse> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null) {
                    callback.onResponse(ResponseStatus.SUCCESS, response.body(), response.code());
                } else {
                    callback.onResponse(ResponseStatus.FAIL, response.body(), response.code());
                    String failMessage = "onResponse: fail " + response.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);
                String failMessage = "onFailure: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

}
