/*
 * Retrofit method pair that resolves an address for a coordinate and returns the raw Response.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.loris.ReverseGeocodingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Reverse geocoding: the address of a coordinate.
 */
interface LorisAPIService {

    @GET("https://geo.backend.example/v1/reverse")
    suspend fun resolveAddress(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<ReverseGeocodingResponse>

    /**
     * Same path and query as resolveAddress. Only the host differs, and APIClient replaces it.
     */
    @GET("https://geo.dev.backend.example/v1/reverse")
    suspend fun resolveAddressDev(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<ReverseGeocodingResponse>
}
