/*
 * Declares Retrofit calls that change the status of an existing trip request, fetch the list of
 * cancel reasons, and cancel a request. The two POSTs are form-encoded, so their @Field values
 * travel in the request body rather than the URL.
 */
package com.cyvitia.gx.rider.server.go_ixe.rm;

import retrofit.Call;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

import unnamed.CancelTripResponse;
import unnamed.CommentResponse;

public interface RMApiInterface {
    /**
     * Posts a new status for the request id; both fields are plain text, so the caller supplies
     * the exact status value.
     */
    @FormUrlEncoded
    @POST("request/updateStatus")
    Call<CommentResponse> updateStatus(@Header("Authorization") String token,
                                      @Header("Client-id") String clientId,
                                      @Header("Key") String key,
                                      @Field("t_request_id") String requestId,
                                      @Field("status") String status);

    /**
     * Results are selected by the user_type query value alone.
     */
    @GET("cancel/getAll")
    Call<CancelTripResponse> getCancelReason(@Header("Authorization") String token,
                                             @Header("Client-id") String clientId,
                                             @Header("Key") String key,
                                             @Query("user_type") String userType);

    /**
     * Besides the status, it sends a cancel id and a free-text comment; fields passed as null are
     * left out of the form body.
     */
    @FormUrlEncoded
    @POST("request/cancel")
    Call<CommentResponse> cancelRequest(@Header("Authorization") String token,
                                 @Header("Client-id") String clientId,
                                 @Header("Key") String key,
                                 @Field("t_request_id") String requestId,
                                 @Field("status") String status,
                                 @Field("m_cancel_id") String cancelId,
                                 @Field("comment") String comment);
}
