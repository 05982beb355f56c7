/*
 * Declares the home screen's routes, each starting from an Activity: the camera, the calculators,
 * weather, crop advisory, crop information, the library and gallery, fields, the chat bot,
 * pathogen trends, shop product details, and a diagnosed image's result.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop

interface HomeNavigation {
    fun navigateToCamera(activity: Activity, callerId: String)

    fun navigateToFertilizerCalculator(activity: Activity, source: String)

    fun navigateToEditFocusCrops(activity: Activity)

    fun navigateToWeather(activity: Activity)

    fun navigateToCropAdvisory(activity: Activity)

    fun navigateToProfitCalculator(activity: Activity)

    fun navigateToCropInformation(activity: Activity, crop: Crop)

    fun navigateToLibrary(activity: Activity)

    fun navigateToGallery(activity: Activity)

    fun navigateToCarnot(activity: Activity)

    fun navigateToPathogenTrends(activity: Activity, source: String)

    fun navigateToMarkNewField(activity: Activity)

    fun navigateToFieldDetails(activity: Activity, fieldId: String)

    fun navigateToChatBot(activity: Activity, source: String)

    /**
     * These three result routes have the same signatures as those in CameraNavigation and
     * DiagnosisGalleryNavigation, each taking only an image id.
     */
    fun navigateToCropGroupDetected(activity: Activity, imageId: String)

    fun navigateToCropDetected(activity: Activity, imageId: String)

    fun navigateToDiagnosisOverview(activity: Activity, imageId: String)

    fun navigateToDukaanProductDetails(activity: Activity, productId: String, source: String)
}
