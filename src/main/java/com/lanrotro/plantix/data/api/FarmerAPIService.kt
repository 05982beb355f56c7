/*
 * Declares two PATCH calls, one sending a FarmerRequest body and one an FcmTokenRequest, each with
 * a staging twin under the Dev suffix. All four carry the FIREBASE tag by default, so the
 * interceptor adds the user's id token. They return Response<Unit>, so success is judged from the
 * status code alone.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.farmer.FarmerRequest
import com.lanrotro.plantix.data.api.models.farmer.FcmTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Tag

internal interface FarmerAPIService {

    @PATCH("https://farmer-api.example/v1/farmers")
    suspend fun createFarmerRequest(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: FarmerRequest,
    ): Response<Unit>

    @PATCH("https://farmer-api-staging.example/v1/farmers")
    suspend fun createFarmerRequestDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: FarmerRequest,
    ): Response<Unit>

    @PATCH("https://push-api.example/v1/fcm")
    suspend fun registerFcmToken(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: FcmTokenRequest,
    ): Response<Unit>

    @PATCH("https://push-api-staging.example/v1/fcm")
    suspend fun registerFcmTokenDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: FcmTokenRequest,
    ): Response<Unit>
}
