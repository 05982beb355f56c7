/*
 * Sends a user's delivery feedback on the stored dispatcher. A question key chosen from the rating
 * goes with the selected answers and comment into one multiple-choice record. The sub-order is
 * then marked as having delivery feedback, and one analytics event is logged per selected answer
 * key.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SendOndcDeliveryFeedbackUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Injection entry point that fixes the dispatcher to Dispatchers.Default; the primary
     * constructor accepts another one.
     */
    @Inject constructor(feedbackRepository: FeedbackRepository, analyticsService: AnalyticsService) :
        this(feedbackRepository, analyticsService, Dispatchers.Default)


    suspend operator fun invoke(
        feedbackId: String,
        subOrderId: String,
        rating: FeedbackUserRating,
        userSelectedAnswerKeys: List<String>,
        userWrittenFeedbackText: String?,
    ) = withContext(dispatcher) {
        val feedbackCategory = FeedbackCategory.ONDC_DELIVERY
        // Only POSITIVE maps to the positive key; all other ratings share one key.
        val deliveryFeedbackInfoKey = if (rating == FeedbackUserRating.POSITIVE) {
            "delivery_positive"
        } else {
            "delivery_negative_neutral"
        }
        feedbackRepository.sendMultipleChoiceFeedback(
            category = feedbackCategory,
            question = deliveryFeedbackInfoKey,
            answer = feedbackId,
            selectedOptions = userSelectedAnswerKeys,
            comment = userWrittenFeedbackText,
        )
        // This runs only after the send returns, so a throwing send leaves the sub-order unmarked
        // and logs no events. The record and the events carry feedbackId, not subOrderId.
        feedbackRepository.setOndcDeliveryFeedbackGiven(subOrderId)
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
