/*
 * Holds the spray-timing list read from the "spray_timing" JSON key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activities(
    @Json(name = "spray_timing")
    val sprayTiming: List<SprayTime>,
)
