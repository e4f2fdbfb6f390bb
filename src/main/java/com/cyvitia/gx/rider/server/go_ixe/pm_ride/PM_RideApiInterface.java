/*
 * Declares Retrofit GET calls that fetch, by province code, the product list, taxi companies and
 * two kinds of settings. Every method sends the same Authorization, Client-id and Key headers and
 * returns an unsent Call, so nothing reaches the network until the caller executes or enqueues it.
 * Paths are relative and resolve against the base URL of the Retrofit instance that builds the
 * implementation.
 */
package com.cyvitia.gx.rider.server.go_ixe.pm_ride;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.CompanyTaxiResponse;
import unnamed.ServiceListResponse;
import unnamed.ProductSettingResponse;

public interface PM_RideApiInterface {
    /**
     * With the pm-ride/ prefix this path points at a different resource than a bare
     * product/getAllByProvinceCode on the same base URL.
     */
    @GET("pm-ride/product/getAllByProvinceCode")
    Call<ServiceListResponse> getAllProductByProvinceCode(@Header("Authorization") String token,
                                                          @Header("Client-id") String clientId,
                                                          @Header("Key") String key,
                                                          @Query("m_province_code") String provinceCode);

    /**
     * Only this call also filters by country code; passing null for either query leaves that
     * parameter out.
     */
    @GET("com-taxi/company/getAll")
    Call<CompanyTaxiResponse> getAllCompanyTaxi(@Header("Authorization") String token,
                                                @Header("Client-id") String clientId,
                                                @Header("Key") String key,
                                                @Query("m_country_code") String countryCode,
                                                @Query("m_province_code") String provinceCode);

    /**
     * The body is declared as Object, so the converter gives back an untyped value and callers
     * must inspect its shape themselves.
     */
    @GET("pm-ride/setting/getInfoByProvinceCode")
    Call<Object> getAllSettingByProvinceCode(@Header("Authorization") String token,
                                             @Header("Client-id") String clientId,
                                             @Header("Key") String key,
                                             @Query("m_province_code") String provinceCode);

    /**
     * Uses the pm/ prefix rather than pm-ride/ and returns a typed ProductSettingResponse.
     */
    @GET("pm/setting/getAllByProvinceCode")
    Call<ProductSettingResponse> getAllProductSettingByProvinceCode(@Header("Authorization") String token,
                                                                    @Header("Client-id") String clientId,
                                                                    @Header("Key") String key,
                                                                    @Query("m_province_code") String provinceCode);
}
