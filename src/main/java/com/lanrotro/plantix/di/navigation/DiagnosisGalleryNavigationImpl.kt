/*
 * Routes a gallery item to DiagnosisActivity by wrapping its image id in the argument class for
 * its state, building the same intents as CameraNavigationImpl but with named arguments to
 * getIntent.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.CropGroupDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisActivity
import com.lanrotro.plantix.diagnosis.DiagnosisArguments
import com.lanrotro.plantix.diagnosis.DiagnosisOverviewArguments
import com.lanrotro.plantix.navigation.DiagnosisGalleryNavigation

/**
 * Each gallery image opens DiagnosisActivity at the screen of its detection state.
 */
class DiagnosisGalleryNavigationImpl : DiagnosisGalleryNavigation {
    override fun navigateToCropGroupDetected(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(activity, CropGroupDetectedArguments(imageId))
    }

    override fun navigateToCropDetected(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(activity, CropDetectedArguments(imageId))
    }

    override fun navigateToDiagnosisOverview(activity: Activity, imageId: String) {
        navigateToDiagnosisActivity(activity, DiagnosisOverviewArguments(imageId))
    }

    /**
     * Every route ends here, so any change to how the diagnosis intent is built affects all three.
     */
    private fun navigateToDiagnosisActivity(activity: Activity, arguments: DiagnosisArguments) {
        activity.startActivity(DiagnosisActivity.getIntent(context = activity, arguments = arguments))
    }
}
