/*
 * Sends a user's checkout feedback under the fixed checkout category. It picks a question key from
 * the rating, sends one multiple-choice record, then logs one analytics event per selected answer
 * key. Unlike the other senders here, it is not suspending and switches no dispatcher, so it runs
 * on the caller's thread.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.tracking.AnalyticsService
import javax.inject.Inject

class SendOndcCheckoutFeedbackUseCase @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val analyticsService: AnalyticsService
) {

    operator fun invoke(
        feedbackId: String,
        rating: FeedbackUserRating,
        userSelectedAnswerKeys: List<String>,
        userWrittenFeedbackText: String?,
    ) {
        val feedbackCategory = FeedbackCategory.ONDC_CHECKOUT_FLOW
        // Any rating other than POSITIVE uses the negative/neutral key.
        val checkoutFeedbackInfoKey = if (rating == FeedbackUserRating.POSITIVE) {
            "checkout_positive"
        } else {
            "checkout_negative_neutral"
        }
        feedbackRepository.sendMultipleChoiceFeedback(
            category = feedbackCategory,
            question = checkoutFeedbackInfoKey,
            answer = feedbackId,
            selectedOptions = userSelectedAnswerKeys,
            comment = userWrittenFeedbackText,
        )
        // feedbackId fills the event's imageId slot, and an empty selection logs nothing.
        userSelectedAnswerKeys.forEach { feedbackActionKey ->
            analyticsService.onFeedbackUser(
                categoryKey = feedbackCategory.key,
                ratingKey = rating.key,
                feedbackActionKey = feedbackActionKey,
                imageId = feedbackId,
            )
        }
    }

    companion object
}
