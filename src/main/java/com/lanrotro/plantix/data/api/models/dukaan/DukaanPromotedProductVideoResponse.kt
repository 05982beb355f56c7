/*
 * Describes a promoted product video as read from JSON, where the video URL and duration are
 * required and the product, category, thumbnail and title may be absent.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DukaanPromotedProductVideoResponse(
    @Json(name = "youtube_video_url") val youtubeVideoUrl: String,
    @Json(name = "video_duration_sec") val videoDurationSec: Long,
    @Json(name = "product_id") val productId: String? = null,
    @Json(name = "product_category") val productCategory: String? = null,
    @Json(name = "video_thumbnail_url") val videoThumbnailUrl: String? = null,
    @Json(name = "title") val title: String? = null
)
