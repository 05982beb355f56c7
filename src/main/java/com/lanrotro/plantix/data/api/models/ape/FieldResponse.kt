/*
 * Field record with id, shape and squareMetersSize, which maps to the JSON key size.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldResponse(
    @Json(name = "id") val id: String,
    @Json(name = "size") val squareMetersSize: Double,
    @Json(name = "shape") val shape: FieldShape
)
