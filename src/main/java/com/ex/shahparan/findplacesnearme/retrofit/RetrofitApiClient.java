/*
 * Builds a new Retrofit instance on every call. It parses JSON with Gson and posts each async
 * callback through a Handler on the main looper.
 */
package com.ex.shahparan.findplacesnearme.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiClient {

    public static final String BASE_URL = "https://maps.googleapis.com/maps/api/place/";

    /**
     * The system property "places.url", when set, names another Places server. Callbacks run on
     * the main thread, as they touch views.
     */
    public static Retrofit getApiClient() {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("places.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Only queues the callback; it runs on a later turn of the main looper,
                        // which is why the tests idle that looper.
                        mainThread.post(command);
                    }
                })
                .build();
    }
}
