package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop

/**
 * From the fields screens: the field's area on the map (to show or edit), the field's details and
 * the fertilizer calculator for a crop of the field.
 */
interface FieldsNavigation {
    fun navigateToEditFieldArea(activity: Activity, fieldId: String)
    fun navigateToShowFieldArea(activity: Activity, fieldId: String)
    fun navigateToFieldDetails(hostActivity: Activity, fieldId: String)
    fun navigateToFertilizerCalculator(
        activity: Activity,
        cropToolStartCrop: Crop,
        addedTrees: Double?,
        deeplinkOriginSource: String
    )
}
