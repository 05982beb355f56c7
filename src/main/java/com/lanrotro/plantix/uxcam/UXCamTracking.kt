package com.lanrotro.plantix.uxcam

import android.view.View
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's wrapper around session recording. The recording SDK is not part of this build, so the
 * wrapper keeps the session state itself: key, screen tags, pause state, user and hidden views.
 */
@Singleton
class UXCamTracking @Inject constructor() {

    var appKey: String? = null
        private set
    var isRecording = false
        private set
    var screenTag: String? = null
        private set
    var userId: String? = null
        private set
    private val screensToBlur = mutableListOf<String>()
    private val occludedViews = mutableListOf<WeakReference<View>>()

    fun setupAndStartUXCam(appKey: String, isMirrored: Boolean, screensToBlur: List<String>, screensToNotBlur: List<String>) {
        this.appKey = appKey
        this.screensToBlur.clear()
        this.screensToBlur.addAll(screensToBlur - screensToNotBlur.toSet())
        isRecording = true
    }

    fun setScreenTag(isRtl: Boolean, screenName: String) {
        screenTag = if (isRtl) "$screenName (rtl)" else screenName
    }

    fun isScreenBlurred(screenName: String): Boolean = screenName in screensToBlur

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun pauseRecording() {
        isRecording = false
    }

    fun resumeRecording() {
        isRecording = appKey != null
    }

    fun occludeSensitiveView(view: View) {
        occludedViews += WeakReference(view)
    }
}
