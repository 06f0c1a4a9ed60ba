/*
 * Builds one Retrofit client and exposes the resulting Api implementation to the whole process,
 * with JSON decoded by Gson. init must run before getInstance, which throws IllegalStateException
 * until it has. A second init call replaces the shared instance and its client.
 */
package com.sellelor.bet.api;

import android.support.annotation.NonNull;

import com.sellelor.bet.util.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiSingleton {

    private static ApiSingleton instance;

    private final Api api;

    public ApiSingleton() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.API_URL)
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(Api.class);
    }

    public static void init() {
        instance = new ApiSingleton();
    }

    @NonNull
    public static ApiSingleton getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Initialize API Singleton first!");
        }
        return instance;
    }

    public Api getApi() {
        return api;
    }

    /**
     * No options are set on the builder, so the client uses OkHttp's default timeouts and
     * behaviour.
     */
    private static OkHttpClient createClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        return clientBuilder.build();
    }
}
