/*
 * Moshi model of a pathogen's name and default image. Both fields must be present and non-null.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CropAdvisoryPathogenResponse(
    @Json(name = "name") val name: String,
    @Json(name = "default_image") val defaultImage: String,
)
