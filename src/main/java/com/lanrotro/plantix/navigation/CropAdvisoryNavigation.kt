package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Routes out of an advisory event's details: the fertilizer calculator for the event's crop and
 * the details of the pathogen a preventive event guards against.
 */
interface CropAdvisoryNavigation {
    fun navigateToFertilizerCalculator(activity: Activity, crop: Crop, source: String)
    fun navigateToPathogenDetails(activity: Activity, pathogenId: Int, source: String, crop: Crop)
}
