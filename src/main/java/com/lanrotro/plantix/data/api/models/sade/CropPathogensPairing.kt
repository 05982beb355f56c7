/*
 * Pairs a crop key from "host_id" with integer ids from "pathogen_ids" for Moshi JSON.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropPathogensPairing(
    @Json(name = "host_id") val cropKey: String,
    @Json(name = "pathogen_ids") val pathogenIds: List<Int>
)
