package com.ex.shahparan.findplacesnearme.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiClient {

    public static final String BASE_URL = "https://maps.googleapis.com/maps/api/place/";

    /**
     * The system property "places.url", when set, names another Places server.
     */
    public static Retrofit getApiClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("places.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
