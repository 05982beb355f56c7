/*
 * Moshi model of one shop image, made of its type and URL strings.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanShopImage(
    @Json(name = "type") val imageType: String,
    @Json(name = "url") val imageUrl: String,
)
