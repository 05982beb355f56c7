/*
 * Exception whose message names the error and the video id; a null id prints as null.
 */
package com.lanrotro.plantix.youtube_ui

class YoutubeVideoException(
    videoId: String?,
    error: YoutubeVideoError
) : Exception("$error on video with id '$videoId'.")
