/*
 * A single image reference read from the required JSON key url.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotTractorImage(

    @Json(name = "url")
    val imageUrl: String,
)
