/*
 * Declares two Retrofit GET calls for ticket products: one lists products by province code, the
 * other fetches one product by id.
 */
package com.cyvitia.gx.rider.server.go_ixe.pm_ticket;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.ApiResponse2;
import unnamed.TicketProductResponse;

public interface PM_TicketApiInterface {

    /**
     * The header is spelled Client-Id here; HTTP header names compare case-insensitively, so it
     * matches the Client-id header sent by the other interfaces.
     */
    @GET("product/getAllByProvinceCode")
    Call<TicketProductResponse> getAllByProvinceCode(@Header("Authorization") String token,
                                                     @Header("Client-Id") String clientId,
                                                     @Header("Key") String key,
                                                     @Query("m_province_code") String m_province_code);

    /**
     * The id travels as a query string, not a path segment; a null id drops the parameter.
     */
    @GET("product/getInfoById")
    Call<ApiResponse2> getInfoById(@Header("Authorization") String token,
                                        @Header("Client-Id") String clientId,
                                        @Header("Key") String key,
                                        @Query("id") String id);



}
