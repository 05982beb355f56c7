/*
 * Holds the lists of crop advisory events and stages read from the JSON keys events and stages.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropAdvisoryResponse(
    @Json(name = "events")
    val minimalEvents: List<CropAdvisoryEventMinimalResponse>,
    @Json(name = "stages")
    val stages: List<StageResponse>
)
