package com.lanrotro.plantix.data.api.mock

import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.data.api.models.adbutler.AdItemListResponse
import com.lanrotro.plantix.data.api.models.adbutler.AdItemRequest
import com.lanrotro.plantix.data.api.models.adbutler.AdItemResponse
import java.net.HttpURLConnection
import retrofit2.Response

/**
 * Debug builds use this instead of the ad server: no zone has an ad, and tracking links are
 * answered without being called.
 */
class AdvertisementAPIServiceMock : AdvertisementAPIService {

    override suspend fun postRequestAdItem(request: AdItemRequest): Response<AdItemResponse> =
        Response.success(HttpURLConnection.HTTP_NO_CONTENT, null as AdItemResponse?)

    override suspend fun postRequestAdItemList(request: AdItemRequest): Response<AdItemListResponse> =
        Response.success(HttpURLConnection.HTTP_NO_CONTENT, null as AdItemListResponse?)

    override suspend fun callTrackingUrl(url: String): Response<Unit> = Response.success(Unit)
}
