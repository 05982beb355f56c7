/*
 * Retrofit methods for requesting ad items and firing tracking links. Each returns the raw
 * Response, so HTTP errors arrive as unsuccessful responses rather than exceptions.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.adbutler.AdItemListResponse
import com.lanrotro.plantix.data.api.models.adbutler.AdItemRequest
import com.lanrotro.plantix.data.api.models.adbutler.AdItemResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Ad items for a zone, and the tracking links of shown/clicked items.
 */
interface AdvertisementAPIService {

    @POST("https://ads.backend.example/v1/items")
    suspend fun postRequestAdItem(@Body request: AdItemRequest): Response<AdItemResponse>

    @POST("https://ads.backend.example/v1/item_lists")
    suspend fun postRequestAdItemList(@Body request: AdItemRequest): Response<AdItemListResponse>

    /**
     * The caller passes the whole URL. Under APIClient its host is still replaced by the
     * backend's, while its path and query are kept.
     */
    @GET
    suspend fun callTrackingUrl(@Url url: String): Response<Unit>
}
