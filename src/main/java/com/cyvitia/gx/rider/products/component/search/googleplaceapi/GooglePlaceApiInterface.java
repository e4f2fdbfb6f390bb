/*
 * Declares two Retrofit GET requests to the Places text search endpoint, each returning a Call for
 * a PlaceSearchResponse that the caller must execute or enqueue. All query values, including
 * location and radius, are passed as strings.
 */
package com.cyvitia.gx.rider.products.component.search.googleplaceapi;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

import unnamed.PlaceSearchResponse;

// using retrofit for call google place api.
public interface GooglePlaceApiInterface {

    /**
     * The language parameter sets the language of the returned results. Retrofit leaves a query
     * parameter out of the URL when its value is null.
     */
    @GET("/maps/api/place/textsearch/json?")
    Call<PlaceSearchResponse> searchFollowingType (@Query("key")String key, @Query("location") String location,
                                          @Query("radius") String radius, @Query("region") String region,@Query("language") String language, @Query("query") String query);

    /**
     * This is the same request without a language parameter, so the results come in the service's
     * default language.
     */
    @GET("/maps/api/place/textsearch/json?")
    Call<PlaceSearchResponse> searchQuery (@Query("key")String key, @Query("location") String location,
                                           @Query("radius") String radius, @Query("region") String region, @Query("query") String query);

}
