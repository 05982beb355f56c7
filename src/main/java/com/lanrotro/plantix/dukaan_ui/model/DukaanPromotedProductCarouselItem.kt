/*
 * Pairs a YouTube video with the video id parsed from its URL and a button flag, so it can serve
 * as a carousel entry that answers SimpleDiffCallback's identity and content checks. Items are
 * built through Factory.createItems. That factory parses each video's URL and skips any video that
 * yields no id, so every built item holds a non-null id taken from its own video.
 */
package com.lanrotro.plantix.dukaan_ui.model

import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import timber.log.Timber

class DukaanPromotedProductCarouselItem(
    val promotedProductVideo: YoutubeVideo,
    val videoId: String,
    val showYoutubeButton: Boolean
) : SimpleDiffCallback.DiffComparable<DukaanPromotedProductCarouselItem> {

    /**
     * Identity rests on the video alone, so two items for the same video count as the same entry
     * even when their id or flag differ; isSameContent then tells them apart.
     */
    override fun isSameItem(otherItem: DukaanPromotedProductCarouselItem): Boolean {
        return otherItem.promotedProductVideo == promotedProductVideo
    }

    /**
     * Content compares all fields, so a toggled showYoutubeButton alone is reported as a change.
     */
    override fun isSameContent(otherItem: DukaanPromotedProductCarouselItem): Boolean {
        return this == otherItem
    }

    override fun toString(): String {
        return "DukaanPromotedProductCarouselItem(" +
            "promotedProductVideo=$promotedProductVideo, " +
            "videoId=$videoId, " +
            "showYoutubeButton=$showYoutubeButton" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DukaanPromotedProductCarouselItem) return false
        if (promotedProductVideo != other.promotedProductVideo) return false
        if (videoId != other.videoId) return false
        return showYoutubeButton == other.showYoutubeButton
    }

    /**
     * Mixes the same three fields that equals compares, so equal items get equal hashes; for
     * example, showYoutubeButton adds 1231 when true and 1237 when false.
     */
    override fun hashCode(): Int {
        var result = promotedProductVideo.hashCode()
        result = 31 * result + videoId.hashCode()
        result = 31 * result + showYoutubeButton.hashCode()
        return result
    }

    object Factory {

        fun createItems(
            promotedProductVideos: List<YoutubeVideo>,
            showYoutubeButton: Boolean = false
        ): List<DukaanPromotedProductCarouselItem> {
            // Keeps input order and drops unparsable videos: three videos where the second URL
            // gives no id yield two items, built from the first and third. An empty list yields an
            // empty list.
            return promotedProductVideos.mapNotNull { promotedProductVideo ->
                val videoId = YoutubeVideoLinkHelper.getVideoId(promotedProductVideo.url)
                if (videoId != null) {
                    DukaanPromotedProductCarouselItem(
                        promotedProductVideo = promotedProductVideo,
                        videoId = videoId,
                        showYoutubeButton = showYoutubeButton
                    )
                } else {
                    // The failure is only logged, not thrown, so one bad URL never stops the
                    // remaining videos from being mapped.
                    Timber.e(IllegalArgumentException("Unable to get video id from url: ${promotedProductVideo.url}"))
                    null
                }
            }
        }
    }
}
