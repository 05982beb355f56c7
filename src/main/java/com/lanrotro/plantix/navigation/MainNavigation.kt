/*
 * Routes from the main Activity: email-link sign-in and feedback that carries the user's rating.
 */
package com.lanrotro.plantix.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating

interface MainNavigation {
    fun navigateToSignWithEmailLink(activity: Activity, link: String)

    fun navigateToFeedback(activity: Activity, feedbackUserRating: FeedbackUserRating)
}
