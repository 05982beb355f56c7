package com.lanrotro.plantix.youtube_ui.impl

/**
 * The screen orientation a video is shown in while fullscreen.
 */
enum class YoutubeVideoFullscreenMode {
    LANDSCAPE,
    PORTRAIT,
}
