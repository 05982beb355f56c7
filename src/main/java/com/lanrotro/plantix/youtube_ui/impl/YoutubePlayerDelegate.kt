/*
 * Hosts a YouTube player inside a YouTubePlayerView, sets up its controls and passes player events
 * on to an optional YoutubeVideoStateListener. The video id and the fullscreen flag may be set
 * before the player is ready. They are stored here and applied in onReady, which also builds the
 * DefaultPlayerUiController. Until onReady runs, youTubePlayer and playerUiController are null, so
 * play, mute and unMute do nothing. The first error hides the controls and adds a full-size
 * overlay over the player.
 */
package com.lanrotro.plantix.youtube_ui.impl

import android.view.View
import android.view.ViewGroup
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.DefaultPlayerUiController
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lanrotro.plantix.youtube_ui.R
import com.lanrotro.plantix.youtube_ui.YoutubeVideoError
import com.lanrotro.plantix.youtube_ui.YoutubeVideoException
import com.lanrotro.plantix.youtube_ui.YoutubeVideoLinkHelper
import com.lanrotro.plantix.youtube_ui.YoutubeVideoState
import com.lanrotro.plantix.youtube_ui.YoutubeVideoStateListener

internal class YoutubePlayerDelegate(private val youTubePlayerView: YouTubePlayerView) :
    AbstractYouTubePlayerListener() {

    private var videoId: String? = null
    private var playerUiController: DefaultPlayerUiController? = null
    var youTubePlayer: YouTubePlayer? = null
        private set
    private var isErrorOverlayShown = false
    private var isUiVisible = true

    internal var youtubeVideoStateListener: YoutubeVideoStateListener? = null
    /**
     * Kept so that a value set before onReady still reaches the controller built there.
     */
    private var isFullscreenEnabled: Boolean = false

    init {
        youTubePlayerView.initialize(this, NO_WEB_CONTROLLER_UI_OPTIONS)
    }

    fun setVideoId(videoId: String) {
        // Repeating the current id does not cue it again, so the video is not reset to 0 seconds.
        // Before onReady the id is only stored, and onReady cues it then.
        if (this.videoId != videoId) {
            this.videoId = videoId
            youTubePlayer?.cueVideo(videoId, 0f)
        }
    }

    fun setFullscreenOptionEnabled(isFullscreenEnabled: Boolean) {
        this.isFullscreenEnabled = isFullscreenEnabled
        playerUiController?.showFullscreenButton(isFullscreenEnabled)
    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
        this.playerUiController = DefaultPlayerUiController(youTubePlayerView, youTubePlayer).also {
            it.showFullscreenButton(isFullscreenEnabled)
            it.showMenuButton(false)
            it.showYouTubeButton(false)
            // isUiVisible is true and is not changed in this class, so the controls start visible.
            it.showUi(isUiVisible)
            it.setFullscreenButtonClickListener {
                youTubePlayer.toggleFullscreen()
            }
            youTubePlayerView.setCustomPlayerUi(it.rootView)
        }
        // Cues a video id that was set before the player became ready.
        videoId?.let { youTubePlayer.cueVideo(it, 0f) }
        // The player is stored only after its UI is set up and the video is cued, so earlier calls
        // to play, mute and unMute do nothing.
        this.youTubePlayer = youTubePlayer
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // Turns the library's player state into this module's YoutubeVideoState before passing it
        // on.
        youtubeVideoStateListener?.onVideoStateChanged(YoutubeVideoState.getByOrigin(state))
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
        // The listener is told about every error, even when the overlay is already shown.
        youtubeVideoStateListener?.onVideoError(
            YoutubeVideoException(
                videoId,
                YoutubeVideoError.getByOrigin(error)
            )
        )

        // The flag means only one overlay is ever added. Later errors do not stack more views.
        if (!isErrorOverlayShown) {
            isErrorOverlayShown = true
            playerUiController?.showUi(false)
            val errorView = View(youTubePlayerView.context).apply {
                setBackgroundResource(R.drawable.video_error_overlay_background)
                // The overlay is clickable only when a video id was set.
                videoId?.let { videoId ->
                    setOnClickListener {
                        YoutubeVideoLinkHelper.openVideo(context, videoId)
                    }
                }
            }
            youTubePlayerView.addView(
                errorView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    internal fun play() {
        youTubePlayer?.play()
    }

    internal fun mute() {
        youTubePlayer?.mute()
    }

    internal fun unMute() {
        youTubePlayer?.unMute()
    }

    companion object {
        private val NO_WEB_CONTROLLER_UI_OPTIONS = IFramePlayerOptions.Builder()
            .controls(0)
            .build()
    }
}
