/*
 * Declares Retrofit GET endpoints for the food stores: listing categories, loading the items of
 * one place, and listing places by province and district, all with the same three credential
 * headers.
 */
package com.cyvitia.gx.rider.server.go_ixe.store;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.FoodCategoryResponse;
import unnamed.StoreDetailResponse;
import unnamed.PartnerResponse;

public interface StoreApiInterface {
    /**
     * deleteFlag is a primitive int, so it is always sent, with 0 going out as "0", whereas a null
     * type, status or subCategory is dropped from the query string.
     */
    @GET("category/getAll")
    Call<FoodCategoryResponse> getAllFoodCategory
            (@Header("Authorization") String token,
             @Header("Client-id") String clientId,
             @Header("Key") String key,
             @Query("type") String type,
             @Query("status") String status,
             @Query("sub_category") String subCategory,
             @Query("delete_flag") int deleteFlag
            );

    @GET("item/getAllByPlaceId")
    Call<StoreDetailResponse> getStoreDetail(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_place_id") String placeId
            );

    @GET("place/getAllByProvinceCode")
    Call<PartnerResponse> getPlacesByProvinceCode(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String provinceCode,
            @Query("m_district_code") String districtCode
            );
}
