/*
 * Builds a Retrofit implementation of APIService once per instance. It uses an OkHttp client with
 * 30-second read and connect timeouts, full body logging in debug builds, a Gson converter, and a
 * base URL chosen from the build flavor. Callers reach the service through getAPIService.
 */
package com.lanrotro.plantix.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static final String BASE_URL = "http://content.backend.example/json/";
    /**
     * Each flavor URL ends in "/", which Retrofit requires of a base URL; relative paths such as
     * "config.json" then resolve inside the flavor folder.
     */
    private static final String PRODUCTION_URL = BASE_URL + "plantix_production/";
    private static final String PREVIEW_URL = BASE_URL + "plantix_beta/";
    private static final String ALPHA_URL = BASE_URL + "plantix_alpha/";

    private static final long TIME_OUT_READ_SECONDS = 30L;
    private static final long TIME_OUT_CONNECT_SECONDS = 30L;

    private APIService apiService;

    public APIClient() {
        Gson gson = new GsonBuilder().create();

        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .readTimeout(TIME_OUT_READ_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIME_OUT_CONNECT_SECONDS, TimeUnit.SECONDS);

        // BODY level logs headers and complete request and response bodies, including the fixed
        // upload headers, so it is added only in debug builds.
        if (BuildType.DEBUG.isCurrent()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logging);
        }

        String url = getUrl();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .callFactory(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(APIService.class);
    }

    private String getUrl() {
        BuildFlavor buildFlavour = BuildFlavor.getCurrent();
        String url;
        switch (buildFlavour) {
            case PRODUCTION:
                url = PRODUCTION_URL;
                break;
            case PREVIEW:
                url = PREVIEW_URL;
                break;
            case ALPHA:
                url = ALPHA_URL;
                break;
            // Any flavor other than the three above uses the bare base URL, with no flavor folder.
            default:
                url = BASE_URL;
        }
        return url;
    }

    public APIService getAPIService() {
        return apiService;
    }
}
