/*
 * Drives a YoutubeVideoView's player lifecycle from window attach and detach. Building it binds
 * the view to this registry. Attach resumes it and unmutes 400 ms later, while detach mutes first
 * and then stops it.
 */
package com.lanrotro.plantix.youtube_ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class YoutubeVideoViewHolderLifecycle(val youtubeVideoView: YoutubeVideoView) : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle = lifecycleRegistry

    init {
        youtubeVideoView.bindLifecycleOwner(this)
    }

    fun onAttachToWindow() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // Unmuting is posted to the view's queue with a delay, not done straight after resume.
        youtubeVideoView.postDelayed(object : Runnable {
            override fun run() {
                youtubeVideoView.unMute()
            }
        }, 400)
    }

    fun onDetachFromWindow() {
        youtubeVideoView.mute()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
