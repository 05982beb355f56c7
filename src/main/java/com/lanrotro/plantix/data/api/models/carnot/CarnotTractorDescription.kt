/*
 * Tractor text and pictures, mapping long_desc to longDescription; all three keys are required and
 * must be non-null when read.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CarnotTractorDescription(

    @Json(name = "name")
    val name: String,

    @Json(name = "long_desc")
    val longDescription: String,

    @Json(name = "images")
    val images: List<CarnotTractorImage>,
)
