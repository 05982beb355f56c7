/*
 * Leaves crop advisory for the fertilizer calculator or a pathogen's details, each as a new
 * activity carrying the crop and the caller's source as its origin.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorActivity
import com.lanrotro.plantix.fertilizer_calculator.FertilizerCalculatorArguments
import com.lanrotro.plantix.navigation.CropAdvisoryNavigation
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments

class CropAdvisoryNavigationImpl : CropAdvisoryNavigation {

    /**
     * The source becomes origin in the calculator arguments; the crop is passed on as given.
     */
    override fun navigateToFertilizerCalculator(activity: Activity, crop: Crop, source: String) {
        activity.startActivity(
            FertilizerCalculatorActivity.getIntent(activity, FertilizerCalculatorArguments(crop = crop, origin = source))
        )
    }

    override fun navigateToPathogenDetails(activity: Activity, pathogenId: Int, source: String, crop: Crop) {
        // Always uses the PREVENTIVE treatment type and no preview image; only the pathogen id,
        // origin and crop vary between calls.
        activity.startActivity(
            PathogenDetailsActivity.getIntent(
                context = activity,
                arguments = PathogenDetailsArguments(
                    pathogenId = pathogenId,
                    origin = source,
                    treatmentType = PathogenTreatmentType.PREVENTIVE,
                    previewImage = null,
                    crop = crop
                )
            )
        )
    }
}
