/*
 * Starts the sign-in and feedback activities from the given activity without keeping any state.
 */
package com.lanrotro.plantix.di.navigation

import android.app.Activity
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.feedback.FeedbackActivity
import com.lanrotro.plantix.feedback.FeedbackArguments
import com.lanrotro.plantix.navigation.MainNavigation
import com.lanrotro.plantix.sign_in.legacy.SignInActivity

class MainNavigationImpl : MainNavigation {
    /**
     * The email link string goes into the sign-in intent unchanged.
     */
    override fun navigateToSignWithEmailLink(activity: Activity, link: String) {
        activity.startActivity(SignInActivity.getIntent(activity, link))
    }

    /**
     * Only the rating comes from the caller, and the category is always GENERAL for feedback
     * opened this way.
     */
    override fun navigateToFeedback(activity: Activity, feedbackUserRating: FeedbackUserRating) {
        activity.startActivity(
            FeedbackActivity.getStartIntent(
                context = activity,
                feedbackArguments = FeedbackArguments(
                    feedbackUserRating = feedbackUserRating,
                    feedbackCategory = FeedbackCategory.GENERAL
                )
            )
        )
    }
}
