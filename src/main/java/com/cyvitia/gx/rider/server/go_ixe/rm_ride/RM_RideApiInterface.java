/*
 * Declares Retrofit calls for rides: reading configuration, reading a trip by id, pricing,
 * creating a trip request, and submitting a rating. All methods carry the Authorization, Client-id
 * and Key headers and return an unsent Call. The price call is the only method in these interfaces
 * with a numeric parameter, so its distance text is produced by Retrofit rather than by the
 * caller.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm_ride;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.RequestResponse3;
import unnamed.EstimatePriceResponse;
import unnamed.ConfigResponse;
import unnamed.TripInfoResponse;
import unnamed.CommentResponse;

/**
 * getConfig sends user_type as its only query value, so it needs no trip id or province code
 * beforehand.
 */
public interface RM_RideApiInterface {
    //Lấy thông tin các cấu hình
    @GET("setting/getConfig")
    Call<ConfigResponse> getConfig(@Header("Authorization") String token,
                                    @Header("Client-id") String clientId,
                                    @Header("Key") String key,
                                   @Query("user_type") String userType);

    /**
     * Reads one trip by id as TripInfoResponse. The price call after it takes estimate_distance as
     * a double, which Retrofit turns into text with String.valueOf: 12.5 becomes "12.5", 3 becomes
     * "3.0", and 0.0001 becomes "1.0E-4", so very small or very large distances are sent in
     * exponent form.
     */
    @GET("request/getInfoById")
    Call<TripInfoResponse> getRequestDetailById(@Header("Authorization") String token,
                                                @Header("Client-id") String clientId,
                                                @Header("Key") String key,
                                                @Query("id") String id);

    //Tính giá chuyến đi
    @GET("request/price")
    Call<EstimatePriceResponse> price(@Header("Authorization") String token,
                                 @Header("Client-id") String clientId,
                                 @Header("Key") String key,
                                      @Query("m_province_code") String mProvinceCode,
                                      @Query("estimate_distance") double estimateDistance,
                                      @Query("ticket_type") String ticketType);

    /**
     * Trip creation with 27 form fields; the accountId argument fills m_user_request_id, separate
     * from m_user_id. Here estimate_distance is a String the caller formats, unlike the double in
     * price. The payment field is named payment_type, and driver_candidates is a single String
     * that the caller must serialize. All arguments are Strings, so a swapped pair still compiles;
     * keep the declared order. Null fields are left out of the body.
     */
    @FormUrlEncoded
    @POST("request")
    Call<RequestResponse3> createRequest(@Header("Authorization") String token,
                                          @Header("Client-id") String clientId,
                                          @Header("Key") String key,
                                          @Field("m_user_id") String userId,
                                         @Field("m_driver_id") String driverId,
                                         @Field("m_user_request_id") String accountId,
                                         @Field("m_product_ride_id") String productRideId,
                                         @Field("m_province_id") String provinceId,
                                         @Field("m_company_id") String companyId,
                                         @Field("driver_candidates") String driverCandidates,
                                         @Field("start_latitude") String startLatitude,
                                         @Field("start_longitude") String startLongitude,
                                         @Field("start_address") String startAddress,
                                         @Field("end_latitude") String endLatitude,
                                         @Field("end_longitude") String endLongitude,
                                         @Field("end_address") String endAddress,
                                         @Field("promo_code") String promoCode,
                                         @Field("promo_cost") String promoCost,
                                         @Field("estimate_fare") String estimateFare,
                                         @Field("estimate_time") String estimateTime,
                                         @Field("estimate_distance") String estimateDistance,
                                         @Field("return_discount_ratio") String returnDiscountRatio,
                                         @Field("payment_type") String paymentType,
                                         @Field("status") String status,
                                         @Field("user_type") String userType,
                                         @Field("rider_type") String riderType,
                                         @Field("request_type") String requestType,
                                         @Field("ticket_type") String ticketType,
                                         @Field("pick_up_time") String pick_up_time,
                                         @Field("note") String note);

    /**
     * Posts the comment and driver rating for a trip id with the same three fields as the express,
     * food and rent submit calls; only the path differs.
     */
    @FormUrlEncoded
    @POST("request/submitByRide")
    Call<CommentResponse> submitByRide(@Header("Authorization") String token,
                                     @Header("Client-id") String clientId,
                                     @Header("Key") String key,
                                     @Field("t_request_id") String requestId,
                                     @Field("leave_comment") String leaveComment,
                                     @Field("rate_for_driver") String rateForDriver);
}
