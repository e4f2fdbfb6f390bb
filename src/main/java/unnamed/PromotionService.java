package unnamed;

import com.cyvitia.gx.rider.server.go_ixe.ads.AdsApiInterface;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class PromotionService {
    public AdsApiInterface adsApi = sm0.a();

    /**
     * Fetches vouchers for the current user and province, and adds a district only when the
     * conditions below hold. The result always reaches apiResponse as SUCCESS, FAIL or
     * NETWORK_PROBLEM, except when ak0.g is empty.
     */
    public void getAllPromotions(final tp0 apiResponse) {
        String districtId = "";
        // The district filter is sent only for a company of type COD with a nonzero district id.
        // In every other case districtId stays "", so the request still carries the parameter, but
        // empty.
        if (ak0.K != null && ak0.K.company != null && ak0.K.company.companyTypeCode == cs0.COD && ak0.K.district != null && ak0.K.district.id != 0) {
            districtId = String.valueOf(ak0.K.district.id);
            String sLog = "apiGetAllPromotion: api home: " + districtId;
        }
        // This line reads ak0.j.id and ak0.K.province.id with no null check, unlike the guard
        // above, so both must already be set before the call.
        String log = "api2_move_get_all_promo: call: \n user_id: " + ak0.j.id
                + "\n pro: " + ak0.K.province.id + "\n dis: " + districtId;
        // When ak0.g is empty the method returns without calling the API and without invoking
        // apiResponse. Callers waiting on the callback then get nothing.
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.getAllVoucher(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", String.valueOf(ak0.j.id), String.valueOf(ak0.K.province.id), districtId).enqueue(new Callback<jq0>() {
            @Override
            public void onResponse(Response<jq0> response, Retrofit retrofit) {
                Response<jq0> resultResponse = response;
                // A 2xx status with a null body is reported as FAIL, not SUCCESS.
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    // The callback runs before the log line. An exception in getResult() or
                    // content below therefore cannot stop the caller from being notified.
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllVoucher: SUCCESS: " + resultResponse.body().getResult().content.size();

                } else {
                    // On FAIL the body may be null, and the HTTP status code is passed along for
                    // the caller to inspect.
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: getAllVoucher: FAIL: " + resultResponse.code();

                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure has no HTTP status, so -1 is passed in its place, together
                // with a null body.
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: getAllVoucher: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * The province and district codes are taken as given and are not checked here, unlike
     * getAllPromotions, which derives them from ak0.K.
     */
    public void getAllCoupons(String provinceCode, String districtCode, final tp0 apiResponse) {
        String log = "api2_link_get_promo_partner: call: \n provinceCode: " + provinceCode + "\n districtCode: " + districtCode;
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.getAllCoupon(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", provinceCode, districtCode).enqueue(new Callback<fq0>() {
            @Override
            public void onResponse(Response<fq0> response, Retrofit retrofit) {
                Response<fq0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllCoupon: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: getAllCoupon: fail: " + " - " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: getAllCoupon: NETWORK_PROBLEM - " + " - " + t.toString();
            }
        });
    }

    /**
     * Sends the current user id from ak0.j along with promoId. ak0.j must therefore not be null.
     */
    public void checkLimited(String promoId, final tp0 apiResponse) {
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.checkLimited(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", String.valueOf(ak0.j.id), promoId).enqueue(new Callback<iq0>() {
            @Override
            public void onResponse(Response<iq0> response, Retrofit retrofit) {
                Response<iq0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: checkLimited: SUCCESS: " + resultResponse.body().getResult();
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: checkLimited: FAIL: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: checkLimited: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * The userId is passed in by the caller, but the province still comes from ak0.K, so
     * ak0.K.province must be set.
     */
    public void getAllMyPromotions(String userId, final tp0 apiResponse) {
        String log = "api2_link_get_my_coupon: call: " + "userId: " + userId;
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.getAllMyVoucher(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, String.valueOf(ak0.K.province.id)).enqueue(new Callback<hq0>() {
            @Override
            public void onResponse(Response<hq0> response, Retrofit retrofit) {
                Response<hq0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: get_my_promo: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(),resultResponse.code());

                    String log = "onResponse: get_my_promo: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: get_my_promo: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Unlike getAllMyPromotions, this call sends no province.
     */
    public void getAllMyCoupons(String userId, final tp0 apiResponse) {
        String log = "api2_link_get_my_coupon: call: " +  "userId: " + userId;
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.getAllMyCoupon(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", userId).enqueue(new Callback<gq0>() {
            @Override
            public void onResponse(Response<gq0> response, Retrofit retrofit) {
                Response<gq0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: get_my_promo: SUCCESS: " + resultResponse.body().getResult().content.size();
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: get_my_promo: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: get_my_promo: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

    /**
     * Exchanges a code for the given user. It reports results in the same three-way way as the
     * other calls.
     */
    public void exchangePromotion(String userId, String code, final tp0 apiResponse) {
        if (ak0.g.isEmpty()) {
            return;
        }
        adsApi.promotionExchange(ak0.g, "YOUR_APP_ID", "YOUR_APP_SECRET", userId, code).enqueue(new Callback<po0>() {
            @Override
            public void onResponse(Response<po0> response, Retrofit retrofit) {
                Response<po0> resultResponse = response;
                if (resultResponse.isSuccess() && resultResponse.body() != null) {
                    apiResponse.onResponse(up0.SUCCESS, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: promotionExchange: SUCCESS: " + resultResponse.body().a();
                } else {
                    apiResponse.onResponse(up0.FAIL, resultResponse.body(), resultResponse.code());

                    String log = "onResponse: promotionExchange: fail: " + resultResponse.code();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                apiResponse.onResponse(up0.NETWORK_PROBLEM, null, -1);

                String log = "onResponse: promotionExchange: NETWORK_PROBLEM: " + t.toString();
            }
        });
    }

}
