/*
 * Declares Retrofit calls for a nearby-place search, for the next page of that search by page
 * token, and for a single place's details. Each call returns a Call for the response model named
 * Example in its own package.
 */
package com.ex.shahparan.findplacesnearme.retrofit;

import com.ex.shahparan.findplacesnearme.json_projo_main.Example;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * Each argument is sent as a query parameter under the name given in its annotation.
     */
    @GET("nearbysearch/json?")
    Call<Example> getJSON(@Query("location") String location, @Query("radius") String radius,
                          @Query("type") String type, @Query("key") String key);

    @GET("nearbysearch/json?")
    Call<Example> getJSONNextPage(@Query("location") String location, @Query("radius") String radius,
                          @Query("type") String type, @Query("key") String key,
                              @Query("pagetoken") String pageToken);



    @GET("details/json?")
    Call<com.ex.shahparan.findplacesnearme.json_pojo_ind.Example> getJSONIndividual(@Query("placeid") String placeid, @Query("key") String key);
}
