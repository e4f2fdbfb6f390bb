/*
 * Declares a Retrofit GET request to the SendMultipleSMS_v3 endpoint, sending each argument as the
 * named query parameter; the returned Call sends nothing until it is executed or enqueued.
 */
package com.cyvitia.gx.server.sms;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

public interface EsmsInterface {

        @GET("SendMultipleSMS_v3")
        Call<Object> sendMultipleSMS_v3(
                @Query("APIKEY") String username,
                @Query("SECRETKEY") String password,
                @Query("Phone") String destination,
                @Query("Content") String message,
                @Query("IsUnicode") String isUnicode,
                @Query("SmsType") String matching,
                @Query("RequestID") String source
        );

        
}
