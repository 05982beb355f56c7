package com.lanrotro.plantix.feedback

import android.os.Parcelable
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import kotlinx.parcelize.Parcelize

/**
 * The rating the user gave and what the feedback is about.
 */
@Parcelize
data class FeedbackArguments(
    val feedbackUserRating: FeedbackUserRating,
    val feedbackCategory: FeedbackCategory,
) : Parcelable
