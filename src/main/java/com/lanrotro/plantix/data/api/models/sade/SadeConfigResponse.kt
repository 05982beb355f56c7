/*
 * Holds the roll_out value and the list of crop_pathogens_pairing entries, both required, for
 * Moshi decoding.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SadeConfigResponse (
    @Json(name="roll_out")
    val rollOut: Float,
    @Json(name="crop_pathogens_pairing")
    val cropPathogensPairings: List<CropPathogensPairing>
)
