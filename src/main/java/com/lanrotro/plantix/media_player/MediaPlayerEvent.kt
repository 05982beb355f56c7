/*
 * Lists the events a media player reports. The two data classes carry durations and positions in
 * milliseconds, and fraction runs from zero to one.
 */
package com.lanrotro.plantix.media_player

sealed interface MediaPlayerEvent {
    data object Play : MediaPlayerEvent
    data object Pause : MediaPlayerEvent
    data object MediaReleased : MediaPlayerEvent
    data object Complete : MediaPlayerEvent
    data object Error : MediaPlayerEvent
    data class Prepared(val maxProgressMilliseconds: Long) : MediaPlayerEvent
    data class Playing(
        val currentProgressMilliseconds: Long,
        val maxProgressMilliseconds: Long,
        val fraction: Float
    ) : MediaPlayerEvent
}
