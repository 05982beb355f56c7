package com.lanrotro.plantix.navigation

import android.app.Activity
import android.content.Context
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTreatmentType

/**
 * From the pathogen trends screen: a trending pathogen's details, the field scouting guide and the
 * pest scouting articles.
 */
interface PathogenTrendsNavigation {
    fun navigateToPathogenDetails(
        context: Context,
        crop: Crop,
        pathogenOrdinal: Int,
        previewImage: String,
        source: String,
        treatmentType: PathogenTreatmentType
    )
    fun navigateToFieldScouting(activity: Activity)
    fun navigateToPestScoutingBollworm(activity: Activity)
    fun navigateToPestScoutingYellowStemBorerArticle(activity: Activity)
}
