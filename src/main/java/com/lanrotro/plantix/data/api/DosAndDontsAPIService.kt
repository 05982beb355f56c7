package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.dos_and_donts.CropInfoRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Tag

/**
 * The user's crop details (maturity group, sowing and harvest date) for the dos and don'ts.
 */
interface DosAndDontsAPIService {

    @PATCH("https://farmer-api.example/v1/crop_info")
    suspend fun patchCropInfo(
        @Body body: CropInfoRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<Unit>

    @PATCH("https://farmer-api-staging.example/v1/crop_info")
    suspend fun patchCropInfoDev(
        @Body body: CropInfoRequest,
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
    ): Response<Unit>
}
