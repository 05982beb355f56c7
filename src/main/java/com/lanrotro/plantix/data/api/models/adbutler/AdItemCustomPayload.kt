/*
 * Holds the custom payload of an ad item as read from JSON. Only type is required; each other
 * field is null when its key is absent.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up AdItemCustomPayloadJsonAdapter by name for this class, so its fields and that
 * adapter's keys must change together.
 */
@JsonClass(generateAdapter = true)
data class AdItemCustomPayload(
    @Json(name = "type")
    val type: String,

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "sponsor_image_url")
    val sponsorImageUrl: String? = null,

    @Json(name = "video_url")
    val videoUrl: String? = null,

    @Json(name = "custom_click_url")
    val customClickUrl: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "button_text")
    val buttonText: String? = null
)
