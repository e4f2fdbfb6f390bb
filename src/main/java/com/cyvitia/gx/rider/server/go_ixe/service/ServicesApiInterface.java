/*
 * Declares Retrofit endpoints for server helpers: resolving a location from coordinates and
 * fetching a fresh key for a named GCP API, each sending the Authorization, Client-id and Key
 * headers.
 */
package com.cyvitia.gx.rider.server.go_ixe.service;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.ApiResponse;
import unnamed.ApiKeyResponse;

public interface ServicesApiInterface {
    /**
     * The coordinates are doubles converted through their string form, so 17.97 goes out as
     * "17.97", while a tiny value such as 0.0001 goes out as "1.0E-4".
     */
    @GET("server/detectV2")
    Call<ApiResponse> detectLocation(
            @Header("Authorization") String token,
            @Header("Client-id") String client_id,
            @Header("Key") String key,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("platform") String platform,
            @Query("project")  String project);

    @FormUrlEncoded
    @POST("server/getNewGcpAPIKey")
    Call<ApiKeyResponse> getNewGcpAPIKey(
            @Header("Authorization") String token,
            @Header("Client-id") String clientID,
            @Header("Key") String key,
            @Field("gcp_api_name") String gcpApiName,
            @Field("query") String query);
}
