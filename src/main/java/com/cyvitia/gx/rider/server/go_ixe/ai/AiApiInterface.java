/*
 * Declares Retrofit GET endpoints that search for nearby providers. Five calls, under rent,
 * express, food, ride and ticket, take identical parameter lists and return a DriverListResponse;
 * one store search returns a StoreListResponse. Every call sends the Authorization, Client-id and
 * Key headers and takes coordinates as doubles, which are written into the query string as text.
 * Each method returns an unsent Call.
 */
package com.cyvitia.gx.rider.server.go_ixe.ai;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.DriverListResponse;
import unnamed.StoreListResponse;
import unnamed.UserAccess;

public interface AiApiInterface {

    /**
     * Two positions are sent: longitude and latitude, then my_longitude and my_latitude, each pair
     * with longitude first. All four are doubles, so passing latitude where longitude is expected
     * still compiles; for example, 21.02 and 105.85 given in reverse would query a different
     * place.
     */
    @GET("rent/find")
    Call<DriverListResponse> findRentDrivers(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("my_longitude") double my_longitude,
            @Query("my_latitude") double my_latitude,
            @Query("product_name_en") String product_name_en,
            @Query("user_access") UserAccess user_access
    );

    /**
     * Same parameters as findRentDrivers, differing only in the path.
     */
    @GET("express/find")
    Call<DriverListResponse> findExpressDrivers(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("my_longitude") double my_longitude,
            @Query("my_latitude") double my_latitude,
            @Query("product_name_en") String product_name_en,
            @Query("user_access") UserAccess user_access
    );

    @GET("food/find")
    Call<DriverListResponse> findFoodDrivers(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("my_longitude") double my_longitude,
            @Query("my_latitude") double my_latitude,
            @Query("product_name_en") String product_name_en,
            @Query("user_access") UserAccess user_access
    );

    /**
     * Unlike the driver searches, this takes no province code and no second position, filtering
     * instead by a category id around one point.
     */
    @GET("store/find")
    Call<StoreListResponse> findStore(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("m_category_id") String m_category_id
    );

    /**
     * The user_access argument is a UserAccess object rather than a String, so the query value is
     * whatever text Retrofit converts it to.
     */
    @GET("ride/find")
    Call<DriverListResponse> findRideDrivers(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("my_longitude") double my_longitude,
            @Query("my_latitude") double my_latitude,
            @Query("product_name_en") String product_name_en,
            @Query("user_access") UserAccess user_access
    );

    /**
     * Identical to the other driver searches apart from the ticket path; product_name_en still
     * comes from the caller.
     */
    @GET("ticket/find")
    Call<DriverListResponse> findTicketDrivers(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String m_province_code,
            @Query("longitude") double longitude,
            @Query("latitude") double latitude,
            @Query("my_longitude") double my_longitude,
            @Query("my_latitude") double my_latitude,
            @Query("product_name_en") String product_name_en,
            @Query("user_access") UserAccess user_access
    );


}
