/*
 * Declares Retrofit calls for express delivery: a price estimate, creating a request, reading one
 * by id, adding delivery items to an express record, and submitting the rider's rating and
 * comment. Every method carries the Authorization, Client-id and Key headers and returns an unsent
 * Call that the caller executes or enqueues. All parameters are Strings, so coordinates, prices
 * and distances must be formatted by the caller beforehand, and the server receives exactly that
 * text.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm_express;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.EstimatePriceResponse;
import unnamed.BookingResponse;
import unnamed.BookingInfoResponse;
import unnamed.CommentResponse;

public interface RM_ExpressApiInterface {

    /**
     * The estimate depends only on province code, distance and ticket type; it returns
     * EstimatePriceResponse, the same type the food, rent and ride price calls use.
     */
    @GET("request/price")
    Call<EstimatePriceResponse> get_estimate_price(@Header("Authorization") String token,
                                                   @Header("Client-id") String clientId,
                                                   @Header("Key") String key,
                                                   @Query("m_province_code") String provinceCode,
                                                   @Query("estimate_distance") String estimateDistance,
                                                   @Query("ticket_type") String ticketType);

    /**
     * Form-encoded POST with 22 body fields; any field passed as null is left out of the body.
     * items is a single String, so a list of items must be serialized by the caller first. Because
     * every argument is a String, swapping two adjacent arguments still compiles, so the argument
     * order must match the declaration exactly.
     */
    @FormUrlEncoded
    @POST("request")
    Call<BookingResponse> request(@Header("Authorization") String token,
                                   @Header("Client-id") String clientId,
                                   @Header("Key") String key,
                                   @Field("m_user_request_id") String userRequestId,
                                   @Field("m_company_id") String companyId,
                                   @Field("payment_method") String paymentMethod,
                                   @Field("status") String status,
                                   @Field("m_driver_id") String driverId,
                                   @Field("m_product_express_id") String productExpressId,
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
                                   @Field("return_discount_ratio") String returnDiscountRatio,
                                   @Field("items") String items,
                                   @Field("start_time") String startTime,
                                   @Field("m_user_created_id") String userCreatedId,
                                   @Field("note") String note);

    /**
     * Fetches one request by its id, sent as a query parameter, and returns BookingInfoResponse.
     */
    @GET("request/getInfoById")
    Call<BookingInfoResponse> get_info_by_id(@Header("Authorization") String token,
                                        @Header("Client-id") String clientId,
                                        @Header("Key") String key,
                                        @Query("id") String id);

    /**
     * Adds one item (name, mobile, coordinates, address, money) under the express record named by
     * t_express_id; each field holds one value, so several items need several calls. The body
     * comes back as an untyped Object.
     */
    @FormUrlEncoded
    @POST("request/insertItems")
    Call<Object> insertItems(@Header("Authorization") String token,
                                   @Header("Client-id") String clientId,
                                   @Header("Key") String key,
                                   @Field("t_express_id") String expressId,
                                   @Field("first_name") String firstName,
                                   @Field("mobile") String mobile,
                                   @Field("latitude") String latitude,
                                   @Field("longitude") String longitude,
                                   @Field("address") String address,
                                   @Field("money") String money,
                                   @Field("m_user_created_id") String userCreatedId);

    /**
     * Posts the comment and driver rating for a request id; rate_for_driver is text, so the caller
     * formats the number.
     */
    @FormUrlEncoded
    @POST("request/submitByExpress")
    Call<CommentResponse> submit_by_express(@Header("Authorization") String token,
                                 @Header("Client-id") String clientId,
                                 @Header("Key") String key,
                                 @Field("t_request_id") String requestId,
                                 @Field("leave_comment") String leaveComment,
                                 @Field("rate_for_driver") String rateForDriver);
}
