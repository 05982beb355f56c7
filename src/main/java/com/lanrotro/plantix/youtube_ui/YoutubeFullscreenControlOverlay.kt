/*
 * Control layer drawn over a YouTube player. After inflation it looks up its child views, and
 * bindPlayer then wires the seek bar, a state listener and the play/pause and fullscreen buttons
 * to the given player. Player state changes flow through the listener: it updates isPlaying and
 * the play/pause icon, shows or hides the button, and fades the controls in whenever playback is
 * paused or cued. bindPlayer must run after onFinishInflate, because it uses the lateinit views
 * that inflation assigns.
 */
package com.lanrotro.plantix.youtube_ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBarListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.lanrotro.plantix.res.R.drawable

class YoutubeFullscreenControlOverlay @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet) {

    /**
     * Used by the play/pause button; it is set only by bindPlayer with a non-null player.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Tracks playback from state callbacks. PLAYING sets it; ENDED and PAUSED clear it; other
     * states leave it unchanged.
     */
    private var isPlaying = false

    private lateinit var controlsContainer: View
    private lateinit var playPauseButton: AppCompatImageView
    private lateinit var fullscreenButton: AppCompatImageView
    private lateinit var youtubePlayerSeekBar: YouTubePlayerSeekBar

    fun bindPlayer(youTubePlayer: YouTubePlayer?) {
        // A null player is ignored, leaving any earlier binding and click listeners in place.
        youTubePlayer ?: return
        this.youTubePlayer = youTubePlayer
        // The seek bar is itself a player listener, so it receives the player's events directly.
        youTubePlayer.addListener(youtubePlayerSeekBar)

        youTubePlayer.addListener(youTubePlayerStateListener)
        // Seeks the user makes on the bar are forwarded to the bound player.
        youtubePlayerSeekBar.setYoutubePlayerSeekBarListener(object : YouTubePlayerSeekBarListener {
            override fun seekTo(time: Float) {
                youTubePlayer.seekTo(time)
            }
        })

        playPauseButton.setOnClickListener {
            onPlayButtonPressed()
        }
        fullscreenButton.setOnClickListener {
            youTubePlayer.toggleFullscreen()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        controlsContainer = findViewById(R.id.controls_container)
        playPauseButton = findViewById(R.id.play_pause_button)
        fullscreenButton = findViewById(R.id.fullscreen_button)
        youtubePlayerSeekBar = findViewById(R.id.youtube_player_seekbar)
    }

    private fun showControls(boolean: Boolean) {
        controlsContainer.clearAnimation()
        ViewCompat.animate(controlsContainer).alpha(if (boolean) 1f else 0f).start()
    }

    /**
     * Toggles from the cached isPlaying flag rather than querying the player, and does nothing
     * before a player is bound.
     */
    private fun onPlayButtonPressed() {
        youTubePlayer?.let {
            if (isPlaying) {
                it.pause()
            } else {
                it.play()
            }
        }
    }

    private val youTubePlayerStateListener = object : AbstractYouTubePlayerListener() {
        override fun onStateChange(
            youTubePlayer: YouTubePlayer,
            state: PlayerState
        ) {
            updateState(state)

            when (state) {
                PlayerState.PLAYING, PlayerState.PAUSED, PlayerState.VIDEO_CUED -> {
                    playPauseButton.visibility = View.VISIBLE
                    // This call runs after updateState and overrides its icon. For PLAYING,
                    // updateState sets the play icon (showPause = !isPlaying = false), and this
                    // line replaces it with the pause icon.
                    updatePlayPauseButtonIcon(state == PlayerState.PLAYING)
                    // Controls fade fully in (alpha 1) when paused or cued and fade out (alpha 0)
                    // while playing.
                    showControls(state != PlayerState.PLAYING)
                }
                else -> {
                    // Other states, such as BUFFERING, UNSTARTED and ENDED, always end with the
                    // play icon, replacing whatever updateState set. Control alpha is left
                    // unchanged here.
                    updatePlayPauseButtonIcon(false)
                    // BUFFERING hides the button but keeps its layout space (INVISIBLE), and
                    // UNSTARTED shows it again. Any other state keeps the current visibility.
                    if (state == PlayerState.BUFFERING) {
                        playPauseButton.visibility = View.INVISIBLE
                    }
                    if (state == PlayerState.UNSTARTED) {
                        playPauseButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun updateState(state: PlayerState) {
        when (state) {
            PlayerState.ENDED, PlayerState.PAUSED -> {
                isPlaying = false
            }
            PlayerState.PLAYING -> {
                isPlaying = true
            }
            else -> {}
        }
        // Passes the negation of isPlaying; for example, PAUSED gives showPause = true.
        // onStateChange then sets the icon again, so this value is overwritten for every state.
        updatePlayPauseButtonIcon(!isPlaying)
    }

    /**
     * showPause true selects the pause drawable, and false selects the play drawable.
     */
    private fun updatePlayPauseButtonIcon(showPause: Boolean) {
        val icon = if (showPause) {
            drawable.ic_video_pause
        } else {
            drawable.ic_video_play
        }

        playPauseButton.setImageResource(icon)
    }
}
