package com.lanrotro.plantix.youtube_ui

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState

/**
 * The player's state as the app's listeners see it, one for each state of the player library.
 */
enum class YoutubeVideoState(private val origin: PlayerState) {
    UNKNOWN(PlayerState.UNKNOWN),
    UNSTARTED(PlayerState.UNSTARTED),
    ENDED(PlayerState.ENDED),
    PLAYING(PlayerState.PLAYING),
    PAUSED(PlayerState.PAUSED),
    BUFFERING(PlayerState.BUFFERING),
    VIDEO_CUED(PlayerState.VIDEO_CUED);

    companion object {
        fun getByOrigin(origin: PlayerState): YoutubeVideoState = entries.first { it.origin == origin }
    }
}
