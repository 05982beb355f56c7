/*
 * Field outline stored as three levels of nested Double lists under coordinates.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldShape(
    @Json(name = "coordinates") val coordinates: List<List<List<Double>>>
)
