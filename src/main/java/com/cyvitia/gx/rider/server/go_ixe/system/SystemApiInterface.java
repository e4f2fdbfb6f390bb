/*
 * Declares Retrofit endpoints for app-level system data: fetching configuration for a package, app
 * version and OS, listing feedback types, and filing a support issue against a request.
 */
package com.cyvitia.gx.rider.server.go_ixe.system;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.FeedbackResponse;
import unnamed.InsertResponse;
import unnamed.SystemInfoResponse;

public interface SystemApiInterface {
    @GET("system/system/getInfo")
    Call<SystemInfoResponse> getSystemInfo(
            @Header("Authorization") String token,
            @Header("Client-id") String clientID,
            @Header("Key") String key,
            @Query("package_name") String packageName,
            @Query("app_version") String appVersion,
            @Query("os") String os);

    /**
     * Takes only the three credential headers and sends no query parameters.
     */
    @GET("support/feedback/getAll")
    Call<FeedbackResponse> getAllFeedbackType(
            @Header("Authorization") String token,
            @Header("Client-id") String clientID,
            @Header("Key") String key);

    /**
     * The three id fields are primitive ints, so they are always present in the body, with 0 sent
     * as "0", while a null comment_en or comment_lo is left out.
     */
    @FormUrlEncoded
    @POST("support/issue/insert")
    Call<InsertResponse> insertIssue(
            @Header("Authorization") String token,
            @Header("Client-id") String clientID,
            @Header("Key") String key,
            @Field("t_request_id") int t_request_id,
            @Field("m_feedback_id")  int m_feedback_id,
            @Field("comment_en") String comment_en,
            @Field("comment_lo")String comment_lo ,
            @Field("m_user_created_id") int m_user_created_id);
}
