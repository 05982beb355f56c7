/*
 * Retrofit methods on relative paths, resolved against APIClient's base URL. Unlike the other
 * services they do not return Response, so a non-2xx status throws HttpException.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisImageMetaUpdateRequest
import com.lanrotro.plantix.data.api.models.diagnosis.DiagnosisUploadResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Diagnosis image uploads: the image with its metadata is diagnosed by the server.
 */
interface UploadAPIService {

    /**
     * The part map's keys become part names. JvmSuppressWildcards keeps the value type as
     * RequestBody, because Retrofit rejects a wildcard type.
     */
    @Multipart
    @POST("v1/diagnosis")
    suspend fun uploadImage(
        @Part image: MultipartBody.Part,
        @PartMap metaData: Map<String, @JvmSuppressWildcards RequestBody>,
    ): DiagnosisUploadResponse

    @POST("v1/diagnosis/meta")
    suspend fun updateMetaData(@Body request: DiagnosisImageMetaUpdateRequest)
}
