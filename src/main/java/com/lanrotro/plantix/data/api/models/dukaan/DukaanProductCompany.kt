/*
 * Product company record with a required name and a nullable alternative name and image URL,
 * mapped from snake_case JSON keys.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanProductCompany(
    @Json(name = "name") val name: String,
    @Json(name = "alternative_name") val alternativeName: String? = null,
    @Json(name = "image_url") val imageUrl: String?
)
