/*
 * Holds only the names list from an image response, with no default, unlike EventImageResponse.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventMinimalImageResponse(
    @Json(name = "names")
    val imageNames: List<String>,
)
