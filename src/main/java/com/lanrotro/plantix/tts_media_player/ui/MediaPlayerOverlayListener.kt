/*
 * Callbacks the overlay makes when its controls are used, plus a Default that turns each one into
 * a call on a MediaPlayerControl. Play and pause share one button, so playPause chooses by
 * isPlaying. The step buttons skip by MEDIA_PLAYER_STEP_RANGE, negated for backward. Dismissal
 * goes to the constructor callback together with the overlay itself, so the host decides how to
 * remove it.
 */
package com.lanrotro.plantix.tts_media_player.ui

import com.lanrotro.plantix.media_player.MediaPlayerControl

interface MediaPlayerOverlayListener {
    fun playPause()
    fun stepBackward()
    fun stepForward()
    /**
     * Receives the seek bar's progress, which is in milliseconds.
     */
    fun seekTo(progressTimeMillis: Long)
    fun changeSpeed(selectedSpeed: Float)
    fun onDismissOverlay(overlay: MediaPlayerOverlay)

    class Default(
        private val mediaPlayerControl: MediaPlayerControl,
        private val onOverlayDismiss: (MediaPlayerOverlay) -> Unit,
    ) : MediaPlayerOverlayListener {
        override fun playPause() {
            if (mediaPlayerControl.isPlaying) {
                mediaPlayerControl.pause()
            } else {
                mediaPlayerControl.play()
            }
        }

        override fun stepForward() {
            mediaPlayerControl.skip(MediaPlayerControl.MEDIA_PLAYER_STEP_RANGE)
        }

        override fun stepBackward() {
            mediaPlayerControl.skip(-MediaPlayerControl.MEDIA_PLAYER_STEP_RANGE)
        }

        override fun seekTo(progressTimeMillis: Long) {
            mediaPlayerControl.seekTo(progressTimeMillis)
        }

        override fun changeSpeed(selectedSpeed: Float) {
            mediaPlayerControl.setSpeed(selectedSpeed)
        }

        override fun onDismissOverlay(overlay: MediaPlayerOverlay) {
            onOverlayDismiss.invoke(overlay)
        }
    }
}
