package com.lanrotro.plantix.youtube_ui

/**
 * The thumbnail image of a video; key is its file name on the thumbnail host.
 */
enum class YoutubeThumbnailVersion(val key: String) {
    DEFAULT_HD("hqdefault"),
    DEFAULT_MAX_RESOLUTION("maxresdefault"),
}
