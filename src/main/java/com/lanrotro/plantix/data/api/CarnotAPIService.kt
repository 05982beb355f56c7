/*
 * Retrofit method pair for tractor providers near a coordinate, each returning the raw Response.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.carnot.CarnotProvidersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Tractor providers near a coordinate.
 */
interface CarnotAPIService {

    @GET("https://tractor.backend.example/v1/providers")
    suspend fun getProviders(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<CarnotProvidersResponse>

    /**
     * Same path as getProviders. APIClient replaces the host, so both reach the same backend URL.
     */
    @GET("https://tractor.dev.backend.example/v1/providers")
    suspend fun getProvidersDev(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<CarnotProvidersResponse>
}
