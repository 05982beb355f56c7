/*
 * Parcelable arguments for opening a YouTube video fullscreen. The video id is required, while
 * autoplay, thumbnail and mode default to off, none and portrait.
 */
package com.lanrotro.plantix.youtube_ui

import android.os.Parcelable
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class YoutubeFullscreenPlayerArguments(
    val videoId: String,
    val autoPlay: Boolean = false,
    val videoThumbnail: String? = null,
    val fullscreenMode: YoutubeVideoFullscreenMode = YoutubeVideoFullscreenMode.PORTRAIT
) : Parcelable {
    companion object
}
