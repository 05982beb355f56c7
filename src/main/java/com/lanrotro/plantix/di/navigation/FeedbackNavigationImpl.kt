/*
 * Moves the feedback flow to its sent screen by navigating the given NavController along
 * action_toFeedbackSent.
 */
package com.lanrotro.plantix.di.navigation

import androidx.navigation.NavController
import com.lanrotro.plantix.R
import com.lanrotro.plantix.navigation.FeedbackNavigation

class FeedbackNavigationImpl : FeedbackNavigation {
    override fun navigateToFeedbackSent(navController: NavController) {
        navController.navigate(R.id.action_toFeedbackSent)
    }
}
