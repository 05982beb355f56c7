/*
 * The pathogen list is a move inside a NavController graph, while the pathogen details and the
 * camera start from an Activity.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType

/**
 * From the library: a stage's pathogen list, a pathogen's details and the camera.
 */
interface LibraryNavigation {
    fun navigateToPathogenList(
        navController: NavController,
        crop: Crop,
        libraryContent: CropStage,
        listSourceForTracking: String
    )

    /**
     * Identifies the pathogen by its position and preview image rather than an id, together with
     * the treatment type to preview.
     */
    fun navigateToPathogenDetails(
        activity: Activity,
        crop: Crop,
        position: Int,
        previewImage: String,
        listSource: String,
        treatmentPreviewType: PathogenTreatmentType
    )

    fun navigateToCamera(activity: Activity, source: String)
}
