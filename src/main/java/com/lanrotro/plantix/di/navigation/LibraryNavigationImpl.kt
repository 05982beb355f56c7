/*
 * Routes library screens. The pathogen list is reached by a navigation-graph action inside the
 * current NavController, while pathogen details and the camera are separate activities started
 * from the given activity. Each call builds its argument object from the parameters, and no state
 * is kept.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import androidx.navigation.NavController
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropStage
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.library.PathogenListArguments
import com.lanrotro.plantix.library.StageListFragmentDirections
import com.lanrotro.plantix.navigation.LibraryNavigation
import com.lanrotro.plantix.navigation.navigateSafe
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments

class LibraryNavigationImpl : LibraryNavigation {

    /**
     * Takes a NavController rather than an Activity because the list is a destination reached
     * through the generated StageListFragmentDirections action. The stage is stored as cropStage
     * and source as origin.
     */
    override fun navigateToPathogenList(
        navController: NavController,
        crop: Crop,
        stage: CropStage,
        source: String
    ) {
        navController.navigateSafe(
            directions = StageListFragmentDirections.actionToPathogenList(
                arguments = PathogenListArguments(
                    crop = crop,
                    cropStage = stage,
                    origin = source
                )
            )
        )
    }

    override fun navigateToPathogenDetails(
        activity: Activity,
        crop: Crop,
        pathogenId: Int,
        previewImage: String,
        source: String,
        treatmentType: PathogenTreatmentType
    ) {
        // Every parameter is copied into PathogenDetailsArguments by name, with source renamed to
        // origin. The order differs from the signature, which is harmless because named arguments
        // are used.
        activity.startActivity(
            PathogenDetailsActivity.getIntent(
                context = activity,
                arguments = PathogenDetailsArguments(
                    pathogenId = pathogenId,
                    origin = source,
                    treatmentType = treatmentType,
                    previewImage = previewImage,
                    crop = crop
                )
            )
        )
    }

    /**
     * Opens the same camera screen as the home navigation, with the library caller's source
     * forwarded.
     */
    override fun navigateToCamera(activity: Activity, source: String) {
        activity.startActivity(
            CameraActivity.getStartIntent(context = activity, source = source)
        )
    }

}
