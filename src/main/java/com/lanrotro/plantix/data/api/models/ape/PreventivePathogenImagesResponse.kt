/*
 * Wraps the list of pathogen image entries found under the JSON key pathogen_images.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreventivePathogenImagesResponse(
    @Json(name = "pathogen_images") val pathogenImages: List<PreventivePathogenImage>
)
