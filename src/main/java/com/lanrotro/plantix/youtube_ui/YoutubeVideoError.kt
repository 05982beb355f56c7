package com.lanrotro.plantix.youtube_ui

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError

/**
 * The player's error as the app reports it, one for each error of the player library.
 */
enum class YoutubeVideoError(private val origin: PlayerError) {
    UNKNOWN(PlayerError.UNKNOWN),
    INVALID_PARAMETER_IN_REQUEST(PlayerError.INVALID_PARAMETER_IN_REQUEST),
    HTML_5_PLAYER(PlayerError.HTML_5_PLAYER),
    VIDEO_NOT_FOUND(PlayerError.VIDEO_NOT_FOUND),
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER(PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER);

    companion object {
        fun getByOrigin(origin: PlayerError): YoutubeVideoError = entries.first { it.origin == origin }
    }
}
