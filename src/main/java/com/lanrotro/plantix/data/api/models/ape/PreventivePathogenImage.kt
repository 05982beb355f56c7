/*
 * Pairs the JSON host_id, kept as cropKey, with the list of its image names.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreventivePathogenImage(
    @Json(name = "host_id") val cropKey: String,
    @Json(name = "image_names") val imageNames: List<String>
)
