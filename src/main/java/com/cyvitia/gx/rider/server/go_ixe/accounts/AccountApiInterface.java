/*
 * Declares the Retrofit endpoints for account sign-up, verification, sign-out, and profile and
 * device updates; each method only builds a Call, which must be executed or enqueued before
 * anything is sent. Calls made after login carry the Authorization, Client-id and Key headers,
 * while registration, account verification and introduce-code checks send form fields alone.
 * Sign-out, the introduce-code check and the update calls return a CommentResponse; registration,
 * verification and me return a LoginResponse.
 */
package com.cyvitia.gx.rider.server.go_ixe.accounts;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.CommentResponse;
import unnamed.LoginResponse;

public interface AccountApiInterface {
    @POST("oauth/logout")
    @FormUrlEncoded
    Call<CommentResponse> signOut(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Field("id") String id,
            @Field("user_type") String userType
    );

    /**
     * The displayName argument is sent under the first_name key. Every parameter is a String, so
     * swapping two arguments compiles but sends them under the wrong keys.
     */
    @POST("oauth/registerAccount")
    @FormUrlEncoded
    Call<LoginResponse> registerAccount(
            @Field("gcm_regid") String gcmRegister,
            @Field("imei") String imei,
            @Field("first_name") String displayName,
            @Field("mobile") String mobile,
            @Field("user_type") String type,
            @Field("m_country_code") String countryCode,
            @Field("account_type") String accountType,
            @Field("google_account") String googleAccount,
            @Field("facebook_account") String facebookAccount,
            @Field("introduce_code") String introduceCode
    );

    /**
     * Looks an account up by mobile, Google or Facebook identifier, together with user and account
     * type, without any headers.
     */
    @POST("oauth/verifyAccount")
    @FormUrlEncoded
    Call<LoginResponse> verifyAccount(
            @Field("user_type") String userType,
            @Field("account_type") String accountType,
            @Field("mobile") String mobile,
            @Field("google_account") String googleAccount,
            @Field("facebook_account") String facebookAccount
    );

    /**
     * A GET, so user_type travels in the query string rather than in a form body.
     */
    @GET("me")
    Call<LoginResponse> me(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Query("user_type") String userType
    );

    @POST("oauth/verifyIntroduceCode")
    @FormUrlEncoded
    Call<CommentResponse> verifyIntroduceCode(
            @Field("introduce_code") String introduceCode
    );

    /**
     * Version code and name are both passed as Strings, so a caller holding an int code must
     * convert it first; for example, 42 becomes "42".
     */
    @POST("me/updateDeviceInfo")
    @FormUrlEncoded
    Call<CommentResponse> updateDeviceInfo(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Field("id") String userId,
            @Field("device_os") String deviceOs,
            @Field("device_os_version") String deviceOsVersion,
            @Field("device_name") String deviceName,
            @Field("app_version_code") String appVersionCode,
            @Field("app_version_name") String appVersionName
    );

    /**
     * Sends home and work coordinates as Strings alongside their addresses, so the caller formats
     * the latitude and longitude text itself; fifteen form fields follow the three headers.
     */
    @POST("me/updateProfile")
    @FormUrlEncoded
    Call<CommentResponse> updateProfile(
            @Header("Authorization") String token,
            @Header("Client-id") String clientId,
            @Header("Key") String key,
            @Field("id") String m_user_id,
            @Field("user_name") String user_name,
            @Field("google_account") String google_account,
            @Field("facebook_account") String facebook_account,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("user_type") String user_type,
            @Field("account_type") String account_type,
            @Field("first_name") String first_name,
            @Field("home_latitude") String home_latitude,
            @Field("home_longitude") String home_longitude,
            @Field("home_address") String home_address,
            @Field("work_latitude") String work_latitude,
            @Field("work_longitude") String work_longitude,
            @Field("work_address") String work_address
    );


}
