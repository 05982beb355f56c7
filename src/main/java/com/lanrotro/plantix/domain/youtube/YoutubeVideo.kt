/*
 * Models YouTube videos as a sealed set of three variants that share a URL, a duration in seconds
 * and an optional thumbnail and title, so a when over YoutubeVideo can cover every case.
 */
package com.lanrotro.plantix.domain.youtube

import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory

sealed interface YoutubeVideo {
    val url: String
    val durationSeconds: Long
    val thumbnailUrl: String?
    val title: String?

    data class SimpleVideo(
        override val url: String,
        override val durationSeconds: Long,
        override val thumbnailUrl: String?,
        override val title: String? = null,
    ) : YoutubeVideo

    /**
     * Both the product and its category may be null.
     */
    data class DukaanProductVideoPromotion(
        val dukaanProduct: DukaanProduct?,
        val productCategory: DukaanProductCategory?,
        override val url: String,
        override val durationSeconds: Long,
        override val thumbnailUrl: String?,
        override val title: String? = null,
    ) : YoutubeVideo

    /**
     * Unlike the other variants, title has no default here and must be passed, even if only as
     * null.
     */
    data class DukaanProductDetailsVideo(
        override val url: String,
        override val durationSeconds: Long,
        override val thumbnailUrl: String?,
        override val title: String?,
        val label: String?,
    ) : YoutubeVideo
}
