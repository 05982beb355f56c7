/*
 * Turns each camera outcome into a start of DiagnosisActivity; the argument class picked (crop
 * group detected, crop detected or overview) is what tells that activity which screen to open for
 * the image id.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.diagnosis.CropDetectedArguments
import com.lanrotro.plantix.diagnosis.CropGroupDetectedArguments
import com.lanrotro.plantix.diagnosis.DiagnosisActivity
import com.lanrotro.plantix.diagnosis.DiagnosisArguments
import com.lanrotro.plantix.diagnosis.DiagnosisOverviewArguments
import com.lanrotro.plantix.navigation.CameraNavigation

class CameraNavigationImpl : CameraNavigation {

    override fun navigateToCropGroupDetected(activity: Activity, imageId: String) =
        navigateToDiagnosis(activity, CropGroupDetectedArguments(imageId))

    override fun navigateToCropDetected(activity: Activity, imageId: String) =
        navigateToDiagnosis(activity, CropDetectedArguments(imageId))

    override fun navigateToDiagnosisOverview(activity: Activity, imageId: String) =
        navigateToDiagnosis(activity, DiagnosisOverviewArguments(imageId))

    /**
     * All three routes go through this one getIntent call, so they open DiagnosisActivity the same
     * way from the calling activity.
     */
    private fun navigateToDiagnosis(activity: Activity, arguments: DiagnosisArguments) {
        activity.startActivity(DiagnosisActivity.getIntent(activity, arguments))
    }
}
