/*
 * Retrofit service that fetches any absolute URL with GET, returning the body as a String
 * response.
 */
package com.lanrotro.plantix.web_preview.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface WebPreviewService {
    @GET
    suspend fun getWebPage(@Url url: String): Response<String>
}
