/*
 * Declares the backend calls that Retrofit implements. Three GETs resolve against the flavor base
 * URL, two of them under a language ISO code folder. Two POSTs use absolute URLs, which bypass the
 * base URL, and send fixed username and password headers.
 */
package com.lanrotro.plantix.api;

import com.lanrotro.plantix.model.DiseaseResponse;
import com.lanrotro.plantix.model.InfoCardResponse;
import com.lanrotro.plantix.model.LanguageResponse;
import com.lanrotro.plantix.model.UploadJsonResponse;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.model.UploadResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface APIService {

    @GET("config.json")
    Call<LanguageResponse> getLanguages();

    /**
     * The isoCode is placed into the path, so "en" requests "en/disease.json" under the base URL.
     */
    @GET("{isoCode}/disease.json")
    Call<DiseaseResponse> getDiseases(@Path("isoCode") String isoCode);

    @GET("{isoCode}/pathogen_info.json")
    Call<InfoCardResponse> getInfoCards(@Path("isoCode") String isoCode);

    /**
     * Each entry of both part maps becomes one multipart part named by its key, so files and text
     * fields travel in the same request.
     */
    @Multipart
    @Headers({
            "username: YOUR_USERNAME",
            "password: YOUR_PASSWORD"})
    @POST("https://backend.example/upload_plantix")
    Call<UploadResponse> uploadImage(@PartMap Map<String, RequestBody> fileMap, @PartMap Map<String, RequestBody> stringMap);

    @Headers({
            "username: YOUR_USERNAME",
            "password: YOUR_PASSWORD"})
    @POST("https://backend.example/upload_json_plantix")
    Call<UploadJsonResponse> uploadJson(@Body UploadMulti uploadMulti);
}
