/*
 * Recognizes YouTube links, extracts the video ID from watch, shorts and youtu.be URLs, and opens
 * a video by ID in whatever app handles the view intent. isValidYoutubeUrl checks the host first
 * and then defers to getVideoId, so the two host lists must be kept in step.
 */
package com.lanrotro.plantix.youtube_ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.showToast

object YoutubeVideoLinkHelper {

    fun isValidYoutubeUrl(youtubeUrl: String): Boolean {
        val uri = Uri.parse(youtubeUrl)
        when (uri.host) {
            "youtube.com",
            "www.youtube.com",
            "m.youtube.com",
            "youtu.be",
            -> Unit

            else -> return false
        }
        // A recognized host still fails when no ID can be extracted, for example
        // youtube.com/channel/x gives false.
        return getVideoId(youtubeUrl) != null
    }

    @JvmStatic
    fun getVideoId(youtubeVideoUrlOrId: String): String? {
        val uri = Uri.parse(youtubeVideoUrlOrId)

        val youtubeVideoId = when (uri.host) {
            "youtube.com", "www.youtube.com", "m.youtube.com" -> {
                if (uri.queryParameterNames.contains("v")) {
                    // e.g. https://youtube.com/watch?v=XSIa1E1SHS4
                    uri.getQueryParameter("v")
                } else {
                    val pathSegments = uri.pathSegments
                    // Requires exactly two segments, one of them "shorts", so /shorts/abc/extra
                    // yields null.
                    if (
                        pathSegments.contains("shorts") &&
                        pathSegments.size == 2
                    ) {
                        // e.g. https://youtube.com/shorts/XSIa1E1SHS4
                        pathSegments.last()
                    } else {
                        null
                    }
                }
            }

            "youtu.be" -> {
                // e.g. https://youtu.be/XSIa1E1SHS4
                uri.pathSegments?.firstOrNull()
            }

            // Any other input is taken as the video ID itself
            else -> youtubeVideoUrlOrId
        }

        // Blank results, such as from watch?v= with an empty value, become null.
        return youtubeVideoId?.let { videoId ->
            videoId.ifBlank { null }
        }
    }

    @JvmStatic
    fun openVideo(context: Context, videoId: String) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=$videoId"),
                )
            )
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the URL, the user sees a toast instead of the app crashing.
            context.showToast(R.string.error_generic_no_application)
        }
    }
}
