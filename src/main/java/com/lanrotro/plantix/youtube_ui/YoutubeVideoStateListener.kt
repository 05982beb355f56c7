/*
 * Callback through which a video view reports player state changes and playback errors.
 */
package com.lanrotro.plantix.youtube_ui

interface YoutubeVideoStateListener {
    fun onVideoStateChanged(videoState: YoutubeVideoState)
    fun onVideoError(exception: YoutubeVideoException)
}
