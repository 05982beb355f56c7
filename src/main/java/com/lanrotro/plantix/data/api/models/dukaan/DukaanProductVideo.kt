/*
 * Moshi model of a product video. The URL, length in seconds, rank and type are required, while
 * the thumbnail URL, label and title default to null when absent.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanProductVideo(
    @Json(name = "url") val url: String,
    @Json(name = "duration_sec") val durationSeconds: Long,
    @Json(name = "rank") val rank: Int,
    @Json(name = "type") val type: String,
    @Json(name = "thumbnail_image_url") val thumbnailUrl: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "title") val title: String? = null,
)
