package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop

/**
 * From the field scouting guide and the pest scouting articles: the guide, the camera and a
 * pathogen's details.
 */
interface FieldScoutingNavigation {
    fun navigateToFieldScouting(activity: Activity)
    fun navigateToCamera(activity: Activity, source: String)
    fun navigateToPathogenDetails(activity: Activity, pathogenId: Int, source: String, crop: Crop)
}
