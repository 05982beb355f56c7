/*
 * Sends a user's rating of pathogen information to the feedback repository as a multiple-choice
 * answer under the LIBRARY category, on a dispatcher the caller can choose. Unlike the
 * profit-calculator use case below, it does not mark the category as given before sending.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendPathogenFeedbackUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Without an explicit dispatcher, the work runs on Dispatchers.Default; the primary
     * constructor accepts any other dispatcher.
     */
    constructor(feedbackRepository: FeedbackRepository) : this(
        feedbackRepository = feedbackRepository,
        dispatcher = Dispatchers.Default
    )

    suspend operator fun invoke(
        label: String,
        rating: FeedbackUserRating,
        userSelectedAnswerKeys: List<String>,
        userWrittenFeedbackText: String?,
    ) {
        withContext(dispatcher) {
            feedbackRepository.sendMultipleChoiceFeedback(
                category = FeedbackCategory.LIBRARY,
                question = if (rating == FeedbackUserRating.POSITIVE) {
                    "pathogen_info_positive"
                } else {
                    "pathogen_info_negative_neutral"
                },
                answer = label,
                selectedOptions = userSelectedAnswerKeys,
                comment = userWrittenFeedbackText,
            )
        }
    }

    companion object
}
