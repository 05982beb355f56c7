package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.sade.MatchRetailerRequest
import com.lanrotro.plantix.data.api.models.sade.PreOrderRequest
import com.lanrotro.plantix.data.api.models.sade.RetailerResponse
import com.lanrotro.plantix.data.api.models.sade.SadeConfigResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The SADE backend: its config for a location, the retailers near it, the match of the user's contacts
 * with its retailers and the pre-orders sent to a retailer.
 */
interface SadeAPIService {

    @GET("https://sade.backend.example/v1/sade/config")
    fun getConfig(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Call<SadeConfigResponse>

    @GET("https://sade.backend.example/v1/sade/retailers")
    fun getNearbyRetailers(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("pathogen_id") pathogenId: Int,
        @Query("language") language: String,
    ): Call<List<RetailerResponse>>

    /** Answers the retailer whose hashed number is among the given ones; no content when none is. */
    @POST("https://sade.backend.example/v1/sade/retailers/match")
    fun matchRetailer(@Body request: MatchRetailerRequest): Call<RetailerResponse>

    @POST("https://sade.backend.example/v1/sade/pre_orders")
    fun confirmPreOrder(@Body request: PreOrderRequest): Call<ResponseBody>
}
