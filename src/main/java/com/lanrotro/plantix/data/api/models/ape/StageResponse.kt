/*
 * Holds one stage read from JSON, with a required integer id, integer duration and string name.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StageResponse(
    @Json(name = "id")       val id:       Int,
    @Json(name = "duration") val duration: Int,
    @Json(name = "name")     val name:     String
)
