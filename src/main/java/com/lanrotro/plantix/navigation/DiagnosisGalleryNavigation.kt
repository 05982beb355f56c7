package com.lanrotro.plantix.navigation

import android.app.Activity

/**
 * From the gallery of diagnosed images to an image's result, by what was detected on it.
 */
interface DiagnosisGalleryNavigation {
    fun navigateToCropGroupDetected(activity: Activity, imageId: String)
    fun navigateToCropDetected(activity: Activity, imageId: String)
    fun navigateToDiagnosisOverview(activity: Activity, imageId: String)
}
