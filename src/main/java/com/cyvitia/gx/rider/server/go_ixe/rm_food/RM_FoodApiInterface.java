/*
 * Declares Retrofit calls for food orders: placing an order, estimating the delivery fare, reading
 * an order by id, and submitting a rating. Unlike the other request interfaces, several parameters
 * are typed values (RequestStatus, TicketType, AccountType, RequestType2) rather than Strings, so
 * the text sent for them comes from Retrofit's string conversion of those objects. Each method
 * returns an unsent Call carrying the Authorization, Client-id and Key headers.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm_food;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.AccountType;
import unnamed.RequestResponse3;
import unnamed.RequestStatus;
import unnamed.TicketType;
import unnamed.EstimatePriceResponse;
import unnamed.FoodRequestInfoResponse;
import unnamed.CommentResponse;
import unnamed.RequestType2;

public interface RM_FoodApiInterface {

    /**
     * The typed fields status, ticket_type, rider_type and request_type are turned into text by
     * the Retrofit converters, by default through toString(); whatever those types or a registered
     * converter produce is what the server sees. Null values for any field, typed or not, are
     * dropped from the form body. The order names both the store (m_store_id) and the drop-off
     * point (end_latitude, end_longitude, end_address), and items is one String the caller must
     * serialize.
     */
    @FormUrlEncoded
    @POST("request")
    Call<RequestResponse3> request(@Header("Authorization") String token,
                                  @Header("Client-id") String clientId,
                                  @Header("Key") String key,
                                  @Field("m_user_request_id") String userRequestId,
                                  @Field("m_company_id") String companyId,
                                  @Field("payment_method") String paymentMethod,
                                  @Field("status") RequestStatus status,
                                  @Field("note") String note,
                                  @Field("m_user_order_id") String userOrderId,
                                  @Field("m_store_id") String storeId,
                                  @Field("m_product_food_id") String productFoodId,
                                  @Field("end_latitude") String endLatitude,
                                  @Field("end_longitude") String endLongitude,
                                  @Field("end_address") String endAddress,
                                  @Field("ticket_type") TicketType ticketType,
                                  @Field("rider_type") AccountType riderType,
                                  @Field("request_type") RequestType2 requestType,
                                  @Field("promo_code") String promoCode,
                                  @Field("promo_cost") String promoCost,
                                  @Field("estimate_fare") String estimateFare,
                                  @Field("estimate_item_price") String estimateItemPrice,
                                  @Field("estimate_time") String estimateTime,
                                  @Field("estimate_prepare_time") String estimatePrepareTime,
                                  @Field("estimate_distance") String estimateDistance,
                                  @Field("return_discount_ratio") String returnDiscountRatio,
                                  @Field("m_user_created_id") String userCreatedId,
                                  @Field("user_type") String userType,
                                  @Field("items") String items);

    /**
     * ticket_type uses the same TicketType as the order call, so both calls send the same text for
     * it; the distance stays a caller-formatted String.
     */
    @GET("request/price")
    Call<EstimatePriceResponse> getEstimateFare(@Header("Authorization") String token,
                                               @Header("Client-id") String clientId,
                                               @Header("Key") String key,
                                               @Query("m_province_code") String mProvinceCode,
                                               @Query("estimate_distance") String estimateDistance,
                                               @Query("ticket_type") TicketType ticketType);

    /**
     * Returns FoodRequestInfoResponse for the order whose id is given.
     */
    @GET("request/getInfoById")
    Call<FoodRequestInfoResponse> getInfoById(@Header("Authorization") String token,
                                              @Header("Client-id") String clientId,
                                              @Header("Key") String key,
                                              @Query("id") String id);

    /**
     * Posts the comment and driver rating for the request id; all three values are plain text.
     */
    @FormUrlEncoded
    @POST("request/submitByFood")
    Call<CommentResponse> submitByFood(@Header("Authorization") String token,
                                     @Header("Client-id") String clientId,
                                     @Header("Key") String key,
                                     @Field("t_request_id") String requestId,
                                     @Field("leave_comment") String leaveComment,
                                     @Field("rate_for_driver") String rateForDriver);

}
