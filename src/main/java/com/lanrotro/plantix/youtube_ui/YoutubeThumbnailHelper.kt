/*
 * Builds a YouTube thumbnail image URL from a video id and a version key, using the HD version by
 * default.
 */
package com.lanrotro.plantix.youtube_ui

import java.util.Locale

object YoutubeThumbnailHelper {

    fun getThumbnailUrl(videoId: String, thumbnailVersion: YoutubeThumbnailVersion = YoutubeThumbnailVersion.DEFAULT_HD): String {
        return String.format(Locale.US, "https://img.youtube.com/vi/%s/%s.jpg", videoId, thumbnailVersion.key)
    }
}
