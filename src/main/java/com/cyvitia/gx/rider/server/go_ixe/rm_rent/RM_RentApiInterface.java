/*
 * Declares Retrofit calls for rental bookings: checking an allowed distance, pricing, creating a
 * booking, reading it by id, and submitting a rating. The price query and the booking form both
 * carry estimate_distance_allow and estimate_distance_extra, so the distance split used for the
 * quote can be sent again when booking. Every method sends the Authorization, Client-id and Key
 * headers and returns an unsent Call that the caller must execute or enqueue.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm_rent;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.RequestResponse3;
import unnamed.DistanceAllowResponse;
import unnamed.InfoResponse;
import unnamed.EstimatePriceResponse;
import unnamed.CommentResponse;

public interface RM_RentApiInterface {
    /**
     * The only query value is the distance; no province or ticket type is sent, and the answer
     * comes back as DistanceAllowResponse.
     */
    @GET("request/distance")
    Call<DistanceAllowResponse> get_distance_allow(@Header("Authorization") String token,
                                                   @Header("Client-id") String clientId,
                                                   @Header("Key") String key,
                                                   @Query("estimate_distance") String estimateDistance);

    /**
     * Unlike the express and food price calls, this one sends no single estimate_distance; it
     * sends the distance as an allowed part and an extra part, each as caller-formatted text,
     * along with province and ticket type. A null value for either part drops that query
     * parameter.
     */
    @GET("request/price")
    Call<EstimatePriceResponse> get_estimate_price(@Header("Authorization") String token,
                                                   @Header("Client-id") String clientId,
                                                   @Header("Key") String key,
                                                   @Query("m_province_code") String provinceCode,
                                                   @Query("estimate_distance_allow") String estimateDistanceAllow,
                                                   @Query("ticket_type") String ticketType,
                                                   @Query("estimate_distance_extra") String estimateDistanceExtra);

    /**
     * Booking form with 28 fields, including a time window (start_datetime, end_datetime,
     * time_use_product), export_bill, and both the whole estimate_distance and its allow and extra
     * parts. Only the start point has separate coordinate fields; destinations and info_passenger
     * are single Strings, so lists or structured data must be serialized by the caller. Every
     * argument is a String, so swapped arguments still compile; keep the order exactly as
     * declared. Null fields are left out of the body.
     */
    @FormUrlEncoded
    @POST("request")
    Call<RequestResponse3> request(@Header("Authorization") String token,
                                   @Header("Client-id") String clientId,
                                   @Header("Key") String key,
                                   @Field("m_user_request_id") String userRequestId,
                                   @Field("m_company_id") String companyId,
                                   @Field("payment_method") String paymentMethod,
                                   @Field("status") String status,
                                   @Field("m_product_rent_id") String productRentId,
                                   @Field("start_latitude") String startLatitude,
                                   @Field("start_longitude") String startLongitude,
                                   @Field("start_address") String startAddress,
                                   @Field("ticket_type") String ticketType,
                                   @Field("rider_type") String riderType,
                                   @Field("request_type") String requestType,
                                   @Field("promo_code") String promoCode,
                                   @Field("promo_cost") String promoCost,
                                   @Field("estimate_fare") String estimateFare,
                                   @Field("estimate_time") String estimateTime,
                                   @Field("estimate_distance") String estimateDistance,
                                   @Field("estimate_distance_allow") String estimateDistanceAllow,
                                   @Field("return_discount_ratio") String returnDiscountRatio,
                                   @Field("destinations") String destinations,
                                   @Field("info_passenger") String infoPassenger,
                                   @Field("note") String note,
                                   @Field("export_bill") String exportBill,
                                   @Field("start_datetime") String startDatetime,
                                   @Field("end_datetime") String endDatetime,
                                   @Field("time_use_product") String timeUseProduct,
                                   @Field("estimate_distance_extra") String estimateDistanceExtra,
                                   @Field("user_type") String userType,
                                   @Field("m_user_created_id") String userCreatedId);

    /**
     * Fetches one booking by id, returned as InfoResponse.
     */
    @GET("request/getInfoById")
    Call<InfoResponse> get_info_by_id(@Header("Authorization") String token,
                                            @Header("Client-id") String clientId,
                                            @Header("Key") String key,
                                            @Query("id") String id);

    /**
     * Posts the comment and driver rating for a finished booking, keyed by t_request_id.
     */
    @FormUrlEncoded
    @POST("request/submitByRent")
    Call<CommentResponse> submit_by_rent(@Header("Authorization") String token,
                                 @Header("Client-id") String clientId,
                                 @Header("Key") String key,
                                 @Field("t_request_id") String requestId,
                                 @Field("leave_comment") String leaveComment,
                                 @Field("rate_for_driver") String rateForDriver);
}
