/*
 * Holds the crop cycle uid read from the crop_cycle_uid JSON key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropAdvisoryUidResponse(
    @Json(name = "crop_cycle_uid")
    val cropCycleUid: String
)
