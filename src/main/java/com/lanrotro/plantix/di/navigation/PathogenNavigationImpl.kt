/*
 * Starts one of the two pest scouting activities, bollworm or yellow stem borer, from the caller's
 * activity through each target's own getIntent; no arguments are passed.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.field_monitoring.PestScoutingBollwormActivity
import com.lanrotro.plantix.field_monitoring.PestScoutingYellowStemBorerActivity
import com.lanrotro.plantix.navigation.PathogenNavigation

class PathogenNavigationImpl : PathogenNavigation {

    override fun navigateToPestScoutingBollworm(activity: Activity) {
        activity.startActivity(PestScoutingBollwormActivity.getIntent(activity))
    }

    override fun navigateToPestScoutingYellowStemBorerArticle(activity: Activity) {
        activity.startActivity(PestScoutingYellowStemBorerActivity.getIntent(activity))
    }
}
