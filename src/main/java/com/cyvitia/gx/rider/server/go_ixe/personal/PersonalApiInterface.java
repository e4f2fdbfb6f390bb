/*
 * Declares Retrofit endpoints for updating a user's location and for paged histories of rides,
 * tickets, express deliveries, food orders and rentals. All calls send the Authorization,
 * Client-id and Key headers and return an unsent Call. The history calls take the user id, a date
 * range and paging values, all as Strings.
 */
package com.cyvitia.gx.rider.server.go_ixe.personal;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.CommentResponse;
import unnamed.ExpressHistoryResponse;
import unnamed.ProductListResponse;
import unnamed.RentHistoryResponse;
import unnamed.RideHistoryResponse;
import unnamed.TicketListResponse2;

public interface PersonalApiInterface {
    /**
     * The only POST here: it sets the user's province, district and ward ids, plus the id recorded
     * as the modifier.
     */
    @POST("ride/updateProvince")
    @FormUrlEncoded
    Call<CommentResponse> updateProvince(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Field("m_user_id") String m_user_id,
            @Field("m_province_id") String m_province_id,
            @Field("m_district_id") String m_district_id,
            @Field("m_ward_id") String m_ward_id,
            @Field("m_user_modified_id") String m_user_modified_id
    );

    /**
     * Paging comes before the date range here, whereas the other history calls take the dates
     * first. All four are Strings, so a swapped order compiles and sends values under the wrong
     * keys.
     */
    @GET("ride/getHistory")
    Call<RideHistoryResponse> getRiderHistory(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("row_per_page") String row_per_page,
            @Query("page") String page,
            @Query("form_datetime") String formDate,
            @Query("to_datetime") String toDate
    );

    /**
     * The header is spelled Client-Id here, which HTTP treats the same as Client-id because header
     * names are case-insensitive.
     */
    @GET("request/ticket/getHistory")
    Call<TicketListResponse2> getTicketHistory(
            @Header("Authorization") String token,
            @Header("Client-Id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("form_datetime") String formDate,
            @Query("to_datetime") String toDate,
            @Query("row_per_page") String row_per_page,
            @Query("page") String page
    );

    @GET("request/express/getHistory")
    Call<ExpressHistoryResponse> getExpressHistory(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("form_datetime") String formDate,
            @Query("to_datetime") String toDate,
            @Query("row_per_page") String row_per_page,
            @Query("page") String page
    );

    /**
     * The start date goes under from_datetime here, while the other history calls send it as
     * form_datetime, so the server receives different keys for the same role.
     */
    @GET("request/food/getHistory")
    Call<ProductListResponse> getFoodHistory(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("from_datetime") String formDate,
            @Query("to_datetime") String toDate,
            @Query("row_per_page") String row_per_page,
            @Query("page") String page
    );


    /**
     * The response is a RentHistoryResponse, parsed separately from the other history types.
     */
    @GET("request/rent/getHistory")
    Call<RentHistoryResponse> getRentHistory(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_user_id") String m_user_id,
            @Query("form_datetime") String formDate,
            @Query("to_datetime") String toDate,
            @Query("row_per_page") String row_per_page,
            @Query("page") String page
    );



}
