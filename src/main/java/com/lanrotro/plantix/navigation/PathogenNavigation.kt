package com.lanrotro.plantix.navigation

import android.app.Activity

/**
 * Routes out of a pathogen's details: the pest scouting guides related to it.
 */
interface PathogenNavigation {
    fun navigateToPestScoutingBollworm(activity: Activity)
    fun navigateToPestScoutingYellowStemBorerArticle(activity: Activity)
}
