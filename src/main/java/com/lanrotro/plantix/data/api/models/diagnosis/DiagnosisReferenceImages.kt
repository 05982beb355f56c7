/*
 * Holds reference image URLs read from the JSON key img_url, defaulting to an empty list.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiagnosisReferenceImages(
    @Json(name = "img_url")
    val imageUrls: List<String> = emptyList()
)
