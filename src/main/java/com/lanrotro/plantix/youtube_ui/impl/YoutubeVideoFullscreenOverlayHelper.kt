/*
 * Implements the player's fullscreen callbacks. Entering puts the library's fullscreen view into a
 * black FrameLayout on top of the window's decor view and requests the mode's orientation. Leaving
 * removes that overlay and restores the orientation saved on entry. The overlay field is the only
 * state shared by the callbacks. removeOverlay returns early when the overlay is null, so a
 * repeated exit changes nothing.
 */
package com.lanrotro.plantix.youtube_ui.impl

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Shows the player's fullscreen view over the whole activity, in the orientation of the mode, and
 * takes it away again when the player leaves fullscreen.
 */
class YoutubeVideoFullscreenOverlayHelper(
    private val activity: AppCompatActivity,
    private val playerView: YouTubePlayerView,
    private val youTubePlayer: () -> YouTubePlayer?,
    private val mode: YoutubeVideoFullscreenMode,
) : FullscreenListener {

    private var overlay: FrameLayout? = null
    /**
     * Orientation requested before the latest entry, restored when the overlay is removed.
     */
    private var orientationBefore: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
        // Clears an overlay left from an earlier entry first. That also restores the orientation
        // saved then, so the value read next is the one from before fullscreen.
        removeOverlay()
        orientationBefore = activity.requestedOrientation
        activity.requestedOrientation = when (mode) {
            YoutubeVideoFullscreenMode.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            YoutubeVideoFullscreenMode.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The fullscreen view fills the overlay, and the overlay fills the decor view, so it lies
        // over the activity's whole window content.
        overlay = FrameLayout(playerView.context).apply {
            setBackgroundColor(Color.BLACK)
            addView(fullscreenView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (activity.window.decorView as ViewGroup).addView(
                this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onExitFullscreen() {
        removeOverlay()
    }

    /**
     * Takes the overlay away at once and asks the player to leave fullscreen too.
     */
    fun exitFullscreenImmediately() {
        // Toggles the player only while an overlay is shown. If the toggle then calls
        // onExitFullscreen, that finds the overlay already gone.
        if (overlay != null) {
            removeOverlay()
            youTubePlayer()?.toggleFullscreen()
        }
    }

    private fun removeOverlay() {
        val overlay = overlay ?: return
        // Detaches the fullscreen view before the overlay leaves its parent; a view that still has
        // a parent can't be added to the next overlay.
        overlay.removeAllViews()
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        this.overlay = null
        activity.requestedOrientation = orientationBefore
    }
}
