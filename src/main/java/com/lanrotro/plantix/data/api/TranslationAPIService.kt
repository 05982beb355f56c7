/*
 * Posts a TranslationRequest body to one of two absolute translation endpoints, public or
 * internal, and returns the raw body as a String inside Retrofit's Response, with no authorization
 * tag attached.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.translation.TranslationRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TranslationAPIService {

    @POST("https://translate.backend.example/v1/translate")
    suspend fun postTranslation(@Body request: TranslationRequest): Response<String>

    @POST("https://translate-internal.backend.example/v1/translate")
    suspend fun postTranslationInternal(@Body request: TranslationRequest): Response<String>

}
