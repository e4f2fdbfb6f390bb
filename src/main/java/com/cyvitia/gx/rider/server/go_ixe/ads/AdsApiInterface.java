/*
 * Declares the Retrofit endpoints for promotions: store coupons are listed and exchanged under
 * store/promo, while company vouchers are listed, limit-checked and linked under company/promo.
 * Each method returns an unsent Call and takes the Authorization, Client-id and Key headers first.
 */
package com.cyvitia.gx.rider.server.go_ixe.ads;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.CheckLimitedResponse;
import unnamed.CouponListResponse;
import unnamed.ExchangeResponse;
import unnamed.MyCouponListResponse;
import unnamed.MyPromotionListResponse;
import unnamed.VoucherListResponse;

public interface AdsApiInterface {

    /**
     * Store coupons are filtered by province and district codes, whereas the company voucher calls
     * below filter by province and district ids.
     */
    @GET("store/promo/getAllByProvinceCode")
    Call<CouponListResponse> getAllCoupon(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("m_district_code") String m_district_code
    );

    @GET("store/promo/getAllUserExchangeByUserId")
    Call<MyCouponListResponse> getAllMyCoupon(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id
    );

    /**
     * The only POST here; the user and promotion ids go in a form body rather than in the query
     * string.
     */
    @POST("store/promo/exchange")
    @FormUrlEncoded
    Call<ExchangeResponse> promotionExchange(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Field("m_user_id") String m_user_id,
            @Field("t_promotion_id") String t_promotion_id
    );

    @GET("company/promo/getAllByProvinceId")
    Call<VoucherListResponse> getAllVoucher(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("m_province_id") String m_province_id,
            @Query("m_district_id") String m_district_id
    );

    /**
     * Unlike getAllVoucher, this takes no district id, so results are narrowed only by user and
     * province.
     */
    @GET("company/promo/getAllPromoByUserId")
    Call<MyPromotionListResponse> getAllMyVoucher(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("m_province_id") String m_province_id
    );

    /**
     * The id query names the voucher to check for this user.
     */
    @GET("company/promo/checkLimited")
    Call<CheckLimitedResponse> checkLimited(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("id") String id // id Voucher
    );

    /**
     * Declared with Object as its body type, so the response has no typed model and callers must
     * inspect its structure themselves.
     */
    @GET("company/promo/getLinkPromoTV")
    Call<Object> getAllLinkCompanyPromo(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_id") String m_province_id,
            @Query("m_district_id") String m_district_id
    );


}
