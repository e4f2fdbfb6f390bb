/*
 * Declares a Retrofit service with one GET that lists products for a province and company; calling
 * the method only builds a Call, which the caller must execute or enqueue to send it.
 */
package com.cyvitia.gx.rider.server.go_ixe.pm_rent;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.ServiceListResponse;

public interface PM_RentApiInterface {
    /**
     * Headers and query values are sent exactly as given; a null query value is left out of the
     * URL by Retrofit.
     */
    @GET("product/getAllByProvinceCode")
    Call<ServiceListResponse> get_all_product_by_proviceCode(@Header("Authorization") String token,
                                                             @Header("Client-id") String clientId,
                                                             @Header("Key") String key,
                                                             @Query("m_province_code") String provinceCode,
                                                             @Query("m_company_id") String companyId);
}
