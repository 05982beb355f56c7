package com.lanrotro.plantix.navigation

import androidx.navigation.NavController

/**
 * Inside the feedback graph: the confirmation after feedback was sent.
 */
interface FeedbackNavigation {
    fun navigateToFeedbackSent(navController: NavController)
}
