/*
 * Wraps the promotion endpoints of one AdsApiInterface proxy and turns each asynchronous Retrofit
 * reply into a ResponseCallback status. Each of the six methods first checks AppState.accessToken
 * and returns without any callback when it is empty. Otherwise it reads the token, and for some
 * calls the user or province, from AppState, enqueues the request and returns before the reply
 * arrives. On reply, success with a body gives SUCCESS, any other reply gives FAIL with the body
 * and HTTP code, and a transport failure gives NETWORK_PROBLEM with a null body and code -1. The
 * methods share no state of their own besides the proxy, so they can be called in any order once
 * AppState is populated.
 */
package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.ads.AdsApiInterface;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PromotionService {
    /**
     * Built once per PromotionService instance from the "ads/" path and the interface type; every
     * request method in this class goes through this single field.
     */
    public AdsApiInterface adsApi = ApiClient.create("ads/", AdsApiInterface.class);

    /**
     * Fetches vouchers for the current user and province, and adds a district only when the
     * conditions below hold. The result always reaches apiResponse as SUCCESS, FAIL or
     * NETWORK_PROBLEM, except when AppState.accessToken is empty.
     */
    public void getAllPromotions(final ResponseCallback apiResponse) {
        // Stays empty unless every condition below holds, so the request then carries an empty
        // district parameter.
        String districtId = "";
        // The checks short-circuit left to right, so each field is read only after its parent is
        // known to be non-null. A district id of 0 counts as no district. Example: a COD company
        // with district id 12 gives "12", and district id 0 gives "".
        if (AppState.currentAddress != null && AppState.currentAddress.company != null && AppState.currentAddress.company.companyTypeCode == CompanyTypes.COD && AppState.currentAddress.district != null && AppState.currentAddress.district.id != 0) {
            districtId = String.valueOf(AppState.currentAddress.district.id);
        }
        // This line reads AppState.currentUser.id and AppState.currentAddress.province.id with no null check, unlike the guard
        // above, so both must already be set before the call.
        String log = "api2_move_get_all_promo: call: \n user_id: " + AppState.currentUser.id
                + "\n pro: " + AppState.currentAddress.province.id + "\n dis: " + districtId;
        // When AppState.accessToken is empty the method returns without calling the API and without invoking
        // apiResponse. Callers waiting on the callback then get nothing.
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // The call is queued, and this method returns at once; apiResponse is invoked later from
        // one of the two callbacks below, never from this method directly.
        adsApi.getAllVoucher(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", String.valueOf(AppState.currentUser.id), String.valueOf(AppState.currentAddress.province.id), districtId).enqueue(new Callback<VoucherListResponse>() {
            @Override
            public void onResponse(Response<VoucherListResponse> response, Retrofit retrofit) {
                Response<VoucherListResponse> resultResponse = response;
                // Both tests must pass. A 2xx reply whose body is null goes to the FAIL branch,
                // and the caller receives the null body with the success code.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllVoucher: SUCCESS: " + resultResponse.body().getResult().content.size();

                } else {
                    // The body may be null here, so callers must be ready for a null payload and
                    // should use the code to tell failures apart. Example: a 401 reply gives FAIL,
                    // the body as parsed or null, and 401.
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: getAllVoucher: FAIL: " + resultResponse.code();

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // -1 is passed because no HTTP reply exists when the request fails in transport,
                // and the body is always null in this branch.
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: getAllVoucher: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * The province and district codes are taken as given and are not checked here, unlike
     * getAllPromotions, which derives them from AppState.currentAddress.
     */
    public void getAllCoupons(String provinceCode, String districtCode, final ResponseCallback apiResponse) {
        String log = "api2_link_get_promo_partner: call: \n provinceCode: " + provinceCode + "\n districtCode: " + districtCode;
        // The same empty-token guard as in getAllPromotions: the method ends with no request and
        // no callback.
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // Both codes are sent as strings right after the credentials, province first and then
        // district. Nothing is derived from AppState except the token.
        adsApi.getAllCoupon(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode, districtCode).enqueue(new Callback<CouponListResponse>() {
            @Override
            public void onResponse(Response<CouponListResponse> response, Retrofit retrofit) {
                Response<CouponListResponse> resultResponse = response;
                // Same rule as getAllPromotions: SUCCESS needs both a success status and a
                // non-null body.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllCoupon: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllCoupon: fail: " + " - " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures carry a null body and -1, matching the other methods, so one
                // caller-side handler can serve all of them.
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: getAllCoupon: NETWORK_PROBLEM - " + " - " + t.toString();
            }
        });
    }

    /**
     * Sends the current user id from AppState.currentUser along with promoId. AppState.currentUser must therefore not be null.
     */
    public void checkLimited(String promoId, final ResponseCallback apiResponse) {
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // The user id is converted with String.valueOf, while promoId is forwarded unchanged.
        adsApi.checkLimited(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", String.valueOf(AppState.currentUser.id), promoId).enqueue(new Callback<CheckLimitedResponse>() {
            @Override
            public void onResponse(Response<CheckLimitedResponse> response, Retrofit retrofit) {
                Response<CheckLimitedResponse> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(), resultResponse.code());

                    // The result is concatenated as a single value, not as a list, unlike the
                    // voucher and coupon calls.
                    String log = "onResponse: checkLimited: SUCCESS: " + resultResponse.body().getResult();
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: checkLimited: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: checkLimited: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * The userId is passed in by the caller, but the province still comes from AppState.currentAddress, so
     * AppState.currentAddress.province must be set.
     */
    public void getAllMyPromotions(String userId, final ResponseCallback apiResponse) {
        String log = "api2_link_get_my_coupon: call: " + "userId: " + userId;
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // Unlike getAllMyCoupons, this request adds the province id as a fifth argument and sends
        // no district.
        adsApi.getAllMyVoucher(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, String.valueOf(AppState.currentAddress.province.id)).enqueue(new Callback<MyPromotionListResponse>() {
            @Override
            public void onResponse(Response<MyPromotionListResponse> response, Retrofit retrofit) {
                Response<MyPromotionListResponse> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: get_my_promo: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: get_my_promo: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: get_my_promo: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Fetches the given user's coupons. Apart from the token, it reads nothing from AppState, so
     * it needs no current address or user.
     */
    public void getAllMyCoupons(String userId, final ResponseCallback apiResponse) {
        String log = "api2_link_get_my_coupon: call: " +  "userId: " + userId;
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // Only the credentials and userId are sent; province and district are not part of this
        // request.
        adsApi.getAllMyCoupon(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId).enqueue(new Callback<MyCouponListResponse>() {
            @Override
            public void onResponse(Response<MyCouponListResponse> response, Retrofit retrofit) {
                Response<MyCouponListResponse> resultResponse = response;
                // A FAIL here can carry a 2xx code when the body is missing, so callers should
                // test the status, not the code, for success.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: get_my_promo: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: get_my_promo: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: get_my_promo: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Sends the user id and the code to exchange. This method builds no request log before the
     * call.
     */
    public void exchangePromotion(String userId, String code, final ResponseCallback apiResponse) {
        if (AppState.accessToken.isEmpty()) {
            return;
        }
        // The parameters are forwarded unchanged after the token and the two app credentials,
        // userId first and then code.
        adsApi.promotionExchange(AppState.accessToken, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, code).enqueue(new Callback<ExchangeResponse>() {
            @Override
            public void onResponse(Response<ExchangeResponse> response, Retrofit retrofit) {
                Response<ExchangeResponse> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    // On SUCCESS the caller receives the parsed ExchangeResponse together with the
                    // HTTP code.
                    apiResponse.onResponse(ResponseStatus.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: promotionExchange: SUCCESS: " + resultResponse.body().getResult();
                } else {
                    apiResponse.onResponse(ResponseStatus.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: promotionExchange: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The reply is reported in the same three-way form as every other method in this
                // class.
                apiResponse.onResponse(ResponseStatus.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: promotionExchange: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

}
