/*
 * Optional list of sample image URLs read from the "sample_images" key, null by default.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

@com.squareup.moshi.JsonClass(generateAdapter = true)
data class ImageFeedback(
    @com.squareup.moshi.Json(name = "sample_images")
    val exampleImageUrls: kotlin.collections.List<kotlin.String>? = null
)
