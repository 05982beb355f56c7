package com.lanrotro.plantix.core

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Counts the started activities of the process, so workers can tell whether the user is in the
 * app, and remembers whether the camera screen is showing.
 */
@Singleton
class ActivityObserver @Inject constructor() {

    private var startedActivities = 0

    var isCameraActivityRunning = false
        private set

    fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (activity.javaClass.simpleName == CAMERA_ACTIVITY) isCameraActivityRunning = true
    }

    fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (activity.javaClass.simpleName == CAMERA_ACTIVITY) isCameraActivityRunning = false
    }

    fun isActiveSession(): Boolean = startedActivities > 0

    private companion object {
        const val CAMERA_ACTIVITY = "CameraActivity"
    }
}
