/*
 * Describes a promoted video, optionally tied to a product id or category, with its URL, duration
 * in seconds and thumbnail.
 */
package com.lanrotro.plantix.domain.dukaan

data class DukaanPromotedProduct(
    val dukaanProductId: String?,
    val productCategory: DukaanProductCategory?,
    val youtubeVideoUrl: String,
    val videoDurationSeconds: Long,
    val videoThumbnailUrl: String?,
    val title: String?,
)
