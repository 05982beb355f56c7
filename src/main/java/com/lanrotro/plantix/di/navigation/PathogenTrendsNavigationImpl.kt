/*
 * Opens two kinds of screen from the pathogen trends screens: a pathogen's details, or one of the
 * scouting activities. The details receive the caller's crop, image, source and treatment type.
 * Every target is started directly from the given context or activity. The three scouting methods
 * start the same activities as the field scouting and pathogen navigations.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import android.content.Context
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType
import com.lanrotro.plantix.field_monitoring.FieldScoutingActivity
import com.lanrotro.plantix.field_monitoring.PestScoutingBollwormActivity
import com.lanrotro.plantix.field_monitoring.PestScoutingYellowStemBorerActivity
import com.lanrotro.plantix.navigation.PathogenTrendsNavigation
import com.lanrotro.plantix.pathogen.PathogenDetailsActivity
import com.lanrotro.plantix.pathogen.PathogenDetailsArguments

class PathogenTrendsNavigationImpl : PathogenTrendsNavigation {

    /**
     * pathogenOrdinal is passed as the pathogenId of the details arguments, and source as their
     * origin. Unlike the field scouting route, the caller chooses the treatment type and supplies
     * a preview image.
     */
    override fun navigateToPathogenDetails(
        context: Context,
        crop: Crop,
        pathogenOrdinal: Int,
        previewImage: String,
        source: String,
        treatmentType: PathogenTreatmentType
    ) {
        context.startActivity(
            PathogenDetailsActivity.getIntent(
                context = context,
                arguments = PathogenDetailsArguments(
                    pathogenId = pathogenOrdinal,
                    origin = source,
                    treatmentType = treatmentType,
                    previewImage = previewImage,
                    crop = crop
                )
            )
        )
    }

    override fun navigateToFieldScouting(activity: Activity) {
        activity.startActivity(FieldScoutingActivity.getIntent(activity))
    }

    override fun navigateToPestScoutingBollworm(activity: Activity) {
        activity.startActivity(PestScoutingBollwormActivity.getIntent(activity))
    }

    override fun navigateToPestScoutingYellowStemBorerArticle(activity: Activity) {
        activity.startActivity(PestScoutingYellowStemBorerActivity.getIntent(activity))
    }
}
