/*
 * Starts three activities from the field scouting screens, each through the target's own intent
 * factory. The caller's source is passed on to the camera and to the pathogen details.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.diagnosis_camera.CameraActivity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.field_monitoring.FieldScoutingActivity
import com.lanrotro.plantix.navigation.FieldScoutingNavigation
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments

/**
 * The scouting guide, the camera and a pathogen's details each start their own activity.
 */
class FieldScoutingNavigationImpl : FieldScoutingNavigation {

    override fun navigateToFieldScouting(activity: Activity) {
        activity.startActivity(FieldScoutingActivity.getIntent(activity))
    }

    /**
     * source reaches the camera unchanged.
     */
    override fun navigateToCamera(activity: Activity, source: String) {
        activity.startActivity(CameraActivity.getStartIntent(context = activity, source = source))
    }

    /**
     * Pathogen details opened from here always get TREAT_NOW as the treatment type and a null
     * preview image; the pathogen id goes in unchanged, and source becomes origin.
     */
    override fun navigateToPathogenDetails(activity: Activity, pathogenId: Int, source: String, crop: Crop) {
        activity.startActivity(
            PathogenDetailsActivity.getIntent(
                context = activity,
                arguments = PathogenDetailsArguments(
                    pathogenId = pathogenId,
                    origin = source,
                    treatmentType = PathogenTreatmentType.TREAT_NOW,
                    previewImage = null,
                    crop = crop
                )
            )
        )
    }
}
