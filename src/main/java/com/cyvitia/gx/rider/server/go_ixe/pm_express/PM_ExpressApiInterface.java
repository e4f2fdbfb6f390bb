/*
 * Declares one Retrofit GET that lists products for a province code and company id, sending the
 * Authorization, Client-id and Key headers and returning an unsent Call.
 */
package com.cyvitia.gx.rider.server.go_ixe.pm_express;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Query;

import unnamed.ServiceListResponse;

public interface PM_ExpressApiInterface {
    @GET("product/getAllByProvinceCode")
    Call<ServiceListResponse> get_all_product_by_proviceCode(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("m_province_code") String mProvinceCode,
            @Query("m_company_id") String mCompanyId

    );
}
