/*
 * Declares the ticket and ride-request HTTP endpoints as a Retrofit interface: listing requests
 * between two provinces, loading one request, estimating a fare, writing tickets and comments,
 * creating a request and rating one. Retrofit builds the implementation, and each method only
 * returns a Call, so nothing is sent until the caller executes or enqueues it. Every method sends
 * the same Authorization, Client-Id and Key headers before its own parameters.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm_ticket;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.AccountType;
import unnamed.RequestStatus;
import unnamed.TicketType;
import unnamed.InsertResponse;
import unnamed.TicketListResponse;
import unnamed.RequestResponse4;
import unnamed.TicketInfoResponse;
import unnamed.EstimatePriceResponse;
import unnamed.CommentResponse;
import unnamed.RequestType2;

public interface RM_TicketApiInterface {
    /**
     * The start and end province codes, product id and type go in the query string, and a null
     * argument is left out of it rather than sent as an empty value.
     */
    @GET("request/getAllByProvinceCode")
    Call<TicketListResponse> getAllByProvinceCode(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Query("m_province_start_code") String startProvinceCode,
            @Query("m_province_end_code") String endProvinceCode,
            @Query("m_product_ticket_id") String ticketProductId,
            @Query("type") String ticketType);

    /**
     * The id travels as a query parameter, not as part of the path.
     */
    @GET("request/getInfoById")
    Call<TicketInfoResponse> getInfoById(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Query("id") String ticketId);

    /**
     * The ticket type is an enum argument, so it reaches the server as its string form via
     * toString, while the distance is passed as preformatted text.
     */
    @GET("request/price")
    Call<EstimatePriceResponse> getEstimateFare(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String provinceCode,
            @Query("estimate_distance") String estimateDistance,
            @Query("ticket_type") TicketType ticketType);

    /**
     * All five body fields are strings, so the caller formats the order numbers itself, and a null
     * field is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("ticket/insert")
    Call<InsertResponse> insert(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Field("t_ticket_id") String t_ticket_id,
            @Field("m_user_id") String m_user_id,
            @Field("display_order") String display_order,
            @Field("floor_order") String floor_order,
            @Field("m_user_created_id") String m_user_created_id
    );

    /**
     * The response is typed as Object, so the body is not bound to a model class and callers have
     * to inspect it generically.
     */
    @FormUrlEncoded
    @POST("ticket/updateInfo")
    Call<Object> updateInfo(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Field("id") String ticketID,
            @Field("display_order*") String display_order,
            @Field("floor_order") String floor_order,
            @Field("status") String status,
            @Field("m_user_modified_id") String userId
    );

    @FormUrlEncoded
    @POST("ticket/updateComment")
    Call<CommentResponse> updateComment(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Field("id") String ticketId,
            @Field("leave-comment") String comment
    );

    /**
     * Creates a request from twenty-one form fields; status, ticket, rider and request types are
     * enums sent through their string form, and fare, cost, time and distance travel as
     * preformatted strings.
     */
    @FormUrlEncoded
    @POST("request")
    Call<RequestResponse4> request(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Field("m_user_request_id") String m_user_request_id,
            @Field("m_company_id") String m_company_id,
            @Field("payment_method") String payment_method,
            @Field("status") RequestStatus status,
            @Field("note") String note,
            @Field("t_route_id") String t_route_id,
            @Field("m_driver_id") String m_driver_id,
            @Field("m_product_ticket_id") String m_product_ticket_id,
            @Field("start_datetime") String start_datetime,
            @Field("ticket_type") TicketType ticket_type,
            @Field("rider_type") AccountType rider_type,
            @Field("request_type") RequestType2 request_type,
            @Field("promo_code") String promo_code,
            @Field("promo_cost") String promo_cost,
            @Field("estimate_fare") String estimate_fare,
            @Field("estimate_time") String estimate_time,
            @Field("estimate_distance") String estimate_distance,
            @Field("return_discount_ratio") String return_discount_ratio,
            @Field("route") String route,
            @Field("user_type") String user_type,
            @Field("m_user_create_id") String m_user_create_id
    );

    /**
     * The rating is a string field, so a rating of 5 is passed as "5"; HTTP header names are
     * case-insensitive, so Client-id here matches the Client-Id used above.
     */
    @FormUrlEncoded
    @POST("request/submitByTicket")
    Call<CommentResponse> submitByTicket(
            @Header("Authorization")  String token,
            @Header("Client-id") String client_id,
            @Header("Key")  String key,
            @Field("t_request_id") String t_request_id,
            @Field("leave_comment") String leave_comment,
            @Field("rate_for_driver") String rate_for_driver);
}
