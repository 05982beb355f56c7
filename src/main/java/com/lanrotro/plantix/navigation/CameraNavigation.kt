package com.lanrotro.plantix.navigation

import android.app.Activity

/**
 * From the camera to the result of the photo just diagnosed, by what was detected on it.
 */
interface CameraNavigation {
    fun navigateToCropGroupDetected(activity: Activity, imageId: String)
    fun navigateToCropDetected(activity: Activity, imageId: String)
    fun navigateToDiagnosisOverview(activity: Activity, imageId: String)
}
