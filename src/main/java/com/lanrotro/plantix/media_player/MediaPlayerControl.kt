/*
 * Declares a media player contract: prepare gives a flow of player events for a URI, alongside
 * playback, seeking, speed and teardown calls.
 */
package com.lanrotro.plantix.media_player

import android.net.Uri
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow

interface MediaPlayerControl {

    companion object {
        val PLAY_SPEEDS = listOf(1f, 1.5f, 1.75f)
        /**
         * Ten seconds in milliseconds, which is 10000.
         */
        val MEDIA_PLAYER_STEP_RANGE = TimeUnit.SECONDS.toMillis(10)
    }

    val isPlaying: Boolean

    fun prepare(uri: Uri): Flow<MediaPlayerEvent>
    fun play()
    fun pause()
    fun skip(millis: Long)
    fun seekTo(position: Long)
    fun setSpeed(speed: Float)
    fun tearDown()
    fun release()
}
