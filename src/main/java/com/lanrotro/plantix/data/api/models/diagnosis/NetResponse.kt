/*
 * Holds one diagnosis match read by NetResponseJsonAdapter. Every field except name has a default,
 * so only the name key must appear in the JSON.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetResponse(
        @Json(name = "similarity")
        val similarity: Int = 0,
        @Json(name = "name")
        val name: String,
        @Json(name = "rank")
        val rank: Int = 0,
        @Json(name = "peat_id")
        val peatId: Int = 0,
        @Json(name = "reference_images")
        val referenceImages: DiagnosisReferenceImages = DiagnosisReferenceImages()
)
