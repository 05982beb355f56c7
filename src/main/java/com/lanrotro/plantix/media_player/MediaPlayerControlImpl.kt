/*
 * Wraps an Android MediaPlayer and reports its lifecycle as a stream of MediaPlayerEvent values.
 * prepare builds a player, attaches listeners that write events into one shared MutableStateFlow,
 * and returns that flow without its null values. Control calls act on the stored player only after
 * its prepared callback has set it. While playing, a coroutine polls position every 60 ms and
 * emits progress. releasePlayer clears the player and stops polling; tearDown also cancels the
 * coroutine scope, after which no new polling job can run.
 */
package com.lanrotro.plantix.media_player

import android.app.Application
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

class MediaPlayerControlImpl(private val application: Application) : MediaPlayerControl {

    /**
     * Assigned only in the prepared callback and cleared by releasePlayer; every control method
     * does nothing while it is null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private val supervisorJob = SupervisorJob()
    private val mediaScope = CoroutineScope(Dispatchers.IO + supervisorJob)

    /**
     * Null means "no event" and is removed by filterNotNull. Being a StateFlow, it keeps only the
     * latest value and skips a value equal to the current one, so two identical Playing events in
     * a row reach collectors once.
     */
    private val playerEventsFlow = MutableStateFlow<MediaPlayerEvent?>(null)
    private var updateProgressJob: Job? = null

    override fun prepare(uri: Uri): Flow<MediaPlayerEvent> {
        releasePlayer()
        // Clears the previous session's last event so new collectors do not receive it.
        playerEventsFlow.value = null

        MediaPlayer.create(application, uri).apply {
            if (this != null) {
                setOnPreparedListener {
                    mediaPlayer = it
                    emitEvent(MediaPlayerEvent.Prepared(it.duration.toLong()))
                }
                setOnCompletionListener {
                    emitEvent(MediaPlayerEvent.Complete)
                }
                setOnSeekCompleteListener {
                    val currentProgressMilliseconds = it.currentPosition.toLong()
                    val maxProgressMilliseconds = it.duration.toLong()
                    emitEvent(
                        MediaPlayerEvent.Playing(
                            currentProgressMilliseconds = currentProgressMilliseconds,
                            maxProgressMilliseconds = maxProgressMilliseconds,
                            fraction = currentProgressMilliseconds / maxProgressMilliseconds.toFloat()
                        )
                    )
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; Error is emitted before the release.
                setOnErrorListener { mediaPlayer: MediaPlayer, what: Int, extra: Int ->
                    val throwable = mapError(what, extra)
                    Timber.e(throwable)
                    emitEvent(MediaPlayerEvent.Error)
                    releasePlayer()
                    true
                }
            } else {
                // MediaPlayer.create returned null, so the returned flow yields Error right away.
                Timber.e(IllegalStateException("Failed to create MediaPlayer instance."))
                emitEvent(MediaPlayerEvent.Error)
            }
        }

        return playerEventsFlow.filterNotNull()
    }

    override val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    override fun play() {
        mediaPlayer?.let { player ->
            // The playing check runs before playback starts, so repeated play() calls on a
            // playing player emit nothing.
            if (!player.isPlaying) {
                playerEventsFlow.value = MediaPlayerEvent.Play
                player.start()
                observePlayerProgress()
            }
        }
    }

    override fun pause() {
        // Cancelled even when there is no player or it is not playing, so polling always stops.
        updateProgressJob?.cancel()
        mediaPlayer?.let { player ->
            if (!player.isPlaying) return
            player.pause()
            emitEvent(MediaPlayerEvent.Pause)
        }
    }

    override fun release() {
        releasePlayer()
        emitEvent(MediaPlayerEvent.MediaReleased)
    }

    override fun seekTo(position: Long) {
        mediaPlayer?.let {
            // toInt truncates the Long, then the value is clamped to 0..duration. With a 30000 ms
            // duration, 45000 becomes 30000 and -500 becomes 0. The seek-complete listener then
            // emits a Playing event.
            val safePosition = position.toInt().coerceIn(0, it.duration)
            it.seekTo(safePosition)
        }
    }

    override fun skip(millis: Long) {
        mediaPlayer?.let {
            // With position 10000 and millis -15000, the target -5000 is clamped to 0 by seekTo.
            seekTo(it.currentPosition + millis)
        }
    }

    override fun setSpeed(speed: Float) {
        mediaPlayer?.let {
            // Negative speeds are ignored; zero is passed through.
            if (speed >= 0) {
                it.playbackParams = PlaybackParams().setSpeed(speed)
            }
        }
    }

    override fun tearDown() {
        // Cancels the scope's job, so later launches from observePlayerProgress are cancelled at
        // once.
        supervisorJob.cancel()
        releasePlayer()
        // Resets the flow to null, which filterNotNull hides from collectors.
        emitEvent(null)
    }

    private fun releasePlayer() {
        updateProgressJob?.cancel()
        val player = mediaPlayer
        // Cleared before release so the polling loop's null check ends and other calls see no
        // player.
        mediaPlayer = null
        player?.release()
    }

    private fun emitEvent(event: MediaPlayerEvent?) {
        playerEventsFlow.value = event
    }

    private fun observePlayerProgress() {
        // Keeps at most one polling job.
        updateProgressJob?.cancel()
        updateProgressJob = mediaScope.launch {
            delay(60)
            while (mediaPlayer != null) {
                try {
                    mediaPlayer?.let { player ->
                        if (player.isPlaying) {
                            val currentProgressMilliseconds = player.currentPosition.toLong()
                            val maxProgressMilliseconds = player.duration.toLong()
                            playerEventsFlow.emit(
                                MediaPlayerEvent.Playing(
                                    currentProgressMilliseconds,
                                    maxProgressMilliseconds,
                                    currentProgressMilliseconds / maxProgressMilliseconds.toFloat()
                                )
                            )
                        }
                    }
                    delay(60)
                } catch (e: IllegalStateException) {
                    // A MediaPlayer call in an invalid state throws IllegalStateException, which
                    // ends polling.
                    break;
                }
            }
        }
    }

    /**
     * Maps error codes to error causes.
     * (see android.media.MediaPlayer.MEDIA_ERROR_UNSUPPORTED, ...)
     *
     * @param what Specifies the type of error that has occurred:
     * - [MediaPlayer.MEDIA_ERROR_UNKNOWN]
     * - [MediaPlayer.MEDIA_ERROR_SERVER_DIED]
     *
     * @param extra An extra code, specific to the error. Typically
     * implementation dependent.
     * - [MediaPlayer.MEDIA_ERROR_TIMED_OUT]
     * - [MediaPlayer.MEDIA_ERROR_IO]
     * - [MediaPlayer.MEDIA_ERROR_MALFORMED]
     * - [MediaPlayer.MEDIA_ERROR_UNSUPPORTED]
     *
     * @return The mapped error cause. See [IllegalStateException.message]
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun mapError(what: Int, extra: Int): IllegalStateException {
        // Joins a description of "what" and one of "extra", such as "MEDIA_ERROR_SERVER_DIED
        // [MEDIA_ERROR_IO (File / Network operation error)]". Unrecognised codes are written as
        // their numbers.
        val causeWhat = when (what) {
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> "MEDIA_ERROR_UNKNOWN (Unspecified media player error.)"
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> "MEDIA_ERROR_SERVER_DIED"
            else -> "UNKNOWN WHAT-ERROR CAUSE: '$what'"
        }

        val causeExtra = when (extra) {
            MediaPlayer.MEDIA_ERROR_IO -> "MEDIA_ERROR_IO (File / Network operation error)"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "MEDIA_ERROR_MALFORMED (Unknown coding / file spec)"
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "MEDIA_ERROR_UNSUPPORTED (Coding o File spec not supported)"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "MEDIA_ERROR_TIMED_OUT (Operation timeout)"
            else -> "UNKNOWN EXTRA-ERROR CAUSE: '$extra'"
        }

        val message = "$causeWhat [$causeExtra]"
        return IllegalStateException(message)
    }

    companion object
}
