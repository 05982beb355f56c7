/*
 * A card view that hosts an inflated YouTube player and passes video, playback and mute calls to a
 * delegate. It also ties the player's lifecycle and its fullscreen behaviour to outside owners.
 * bindLifecycleOwner makes the player observe a view-holder lifecycle. allowFullScreen must run
 * before fullscreen is set up: it installs an overlay helper and a listener that, only while
 * fullscreen is shown, subscribes the player and this view to the given owner's lifecycle. When
 * that owner reaches the chosen hide event, or is destroyed, this view leaves fullscreen at once
 * and drops the helper.
 */
package com.lanrotro.plantix.youtube_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Lifecycle.Event.ON_ANY
import androidx.lifecycle.Lifecycle.Event.ON_CREATE
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import androidx.lifecycle.Lifecycle.Event.ON_PAUSE
import androidx.lifecycle.Lifecycle.Event.ON_RESUME
import androidx.lifecycle.Lifecycle.Event.ON_START
import androidx.lifecycle.Lifecycle.Event.ON_STOP
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.card.MaterialCardView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lanrotro.plantix.youtube_ui.impl.YoutubePlayerDelegate
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenMode
import com.lanrotro.plantix.youtube_ui.impl.YoutubeVideoFullscreenOverlayHelper

class YoutubeVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle), DefaultLifecycleObserver {

    private var viewHolderLifecycle: YoutubeVideoViewHolderLifecycle? = null
    private var fullscreenOverlayHelper: YoutubeVideoFullscreenOverlayHelper? = null
    private var fullscreenLifecycleListener: FullscreenListener? = null
    private val playerView: YouTubePlayerView = LayoutInflater
        .from(context).inflate(R.layout.youtube_player_view, this, true)
        .findViewById(R.id.player_view)

    internal val playerDelegate: YoutubePlayerDelegate = YoutubePlayerDelegate(playerView)

    /**
     * Which owner event closes fullscreen; allowFullScreen only accepts ON_PAUSE, ON_STOP or
     * ON_DESTROY here.
     */
    var hideFullscreenOnLifecycleEvent: Lifecycle.Event = ON_DESTROY
        private set

    /**
     * Both elevation properties are zeroed so the card casts no shadow of its own.
     */
    init {
        elevation = 0f
        cardElevation = 0f
    }

    /**
     * Removes the player from the old lifecycle before adding it to the new one, so it never
     * observes two view-holder lifecycles at once; passing null only detaches.
     */
    private fun setViewHolderLifecycle(viewHolderLifecycle: YoutubeVideoViewHolderLifecycle?) {
        this.viewHolderLifecycle?.lifecycle?.removeObserver(playerView)
        this.viewHolderLifecycle = viewHolderLifecycle
        this.viewHolderLifecycle?.lifecycle?.addObserver(playerView)
    }

    /**
     * Same swap for the fullscreen listener, so a replaced helper stops getting enter and exit
     * callbacks.
     */
    private fun setFullscreenOverlayHelper(fullscreenOverlayHelper: YoutubeVideoFullscreenOverlayHelper?) {
        this.fullscreenOverlayHelper?.let { playerView.removeFullscreenListener(it) }
        this.fullscreenOverlayHelper = fullscreenOverlayHelper
        this.fullscreenOverlayHelper?.let { playerView.addFullscreenListener(it) }
    }

    fun setVideoId(videoId: String) {
        playerDelegate.setVideoId(videoId)
    }

    fun allowFullScreen(
        activity: AppCompatActivity,
        lifecycleOwner: LifecycleOwner,
        fullscreenMode: YoutubeVideoFullscreenMode = YoutubeVideoFullscreenMode.LANDSCAPE,
        hideOnLifecycleEvent: Lifecycle.Event = ON_DESTROY
    ) {
        // Throws IllegalArgumentException for ON_CREATE, ON_START, ON_RESUME or ON_ANY before any
        // state is changed.
        require(isValidFullscreenHideEvent(hideOnLifecycleEvent)) {
            "Invalid hide event set. Choose one of the following event states: ${ON_PAUSE}, ${ON_STOP} or ${ON_DESTROY} "
        }
        hideFullscreenOnLifecycleEvent = hideOnLifecycleEvent
        setFullscreenOverlayHelper(
            createFullscreenOverlay(
                activity = activity,
                mode = fullscreenMode
            )
        )
        playerDelegate.setFullscreenOptionEnabled(true)
        // While in fullscreen, the player and this view follow the given owner's lifecycle.
        fullscreenLifecycleListener?.let { playerView.removeFullscreenListener(it) }
        // Calling again replaces the listener instead of stacking one, so only the latest
        // lifecycleOwner is used.
        fullscreenLifecycleListener = object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                lifecycleOwner.lifecycle.addObserver(playerView)
                // Registering this view is what makes onPause, onStop and onDestroy run, so hide
                // events that happen outside fullscreen do nothing.
                lifecycleOwner.lifecycle.addObserver(this@YoutubeVideoView)
            }

            override fun onExitFullscreen() {
                lifecycleOwner.lifecycle.removeObserver(playerView)
                lifecycleOwner.lifecycle.removeObserver(this@YoutubeVideoView)
            }
        }.also { playerView.addFullscreenListener(it) }
    }

    fun setListener(youtubeVideoStateListener: YoutubeVideoStateListener) {
        playerDelegate.youtubeVideoStateListener = youtubeVideoStateListener
    }

    /**
     * Acts only when ON_PAUSE was chosen; afterwards no overlay helper is registered until
     * allowFullScreen runs again.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (hideFullscreenOnLifecycleEvent == ON_PAUSE) {
            fullscreenOverlayHelper?.exitFullscreenImmediately()
            setFullscreenOverlayHelper(null)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (hideFullscreenOnLifecycleEvent == ON_STOP) {
            fullscreenOverlayHelper?.exitFullscreenImmediately()
            setFullscreenOverlayHelper(null)
        }
    }

    /**
     * Runs whatever hide event was chosen, so a destroyed owner always ends fullscreen, even if
     * ON_PAUSE or ON_STOP was set.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        fullscreenOverlayHelper?.exitFullscreenImmediately()
        setFullscreenOverlayHelper(null)
    }

    fun createFullscreenOverlay(
        activity: AppCompatActivity,
        mode: YoutubeVideoFullscreenMode
    ): YoutubeVideoFullscreenOverlayHelper {
        // The lambda reads playerDelegate.youTubePlayer each time the helper calls it, not once
        // here.
        return YoutubeVideoFullscreenOverlayHelper(
            activity,
            playerView,
            { playerDelegate.youTubePlayer },
            mode
        )
    }

    /**
     * Example: ON_STOP gives true and ON_RESUME gives false; every constant is listed, so the when
     * needs no else.
     */
    fun isValidFullscreenHideEvent(event: Lifecycle.Event): Boolean {
        return when (event) {
            ON_PAUSE, ON_STOP, ON_DESTROY -> true
            ON_CREATE, ON_START, ON_RESUME, ON_ANY -> false
        }
    }

    /**
     * Called from YoutubeVideoViewHolderLifecycle's init with that new owner.
     */
    internal fun bindLifecycleOwner(viewHolderLifecycle: YoutubeVideoViewHolderLifecycle) {
        setViewHolderLifecycle(viewHolderLifecycle)
    }

    fun play() = playerDelegate.play()

    fun mute() = playerDelegate.mute()

    fun unMute() = playerDelegate.unMute()

    /**
     * Only releases the player; lifecycle observers and fullscreen listeners stay registered.
     */
    fun release() {
        playerView.release()
    }
}
