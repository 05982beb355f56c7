/*
 * Forwards a rating, its category and the comment text to the feedback repository on the stored
 * dispatcher, adding no checks or tracking of its own.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendFeedbackUserRatingUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Lets injection build the use case from the repository alone, fixing the dispatcher to
     * Dispatchers.Default. The primary constructor still accepts another dispatcher.
     */
    @Inject
    constructor(feedbackRepository: FeedbackRepository) : this(feedbackRepository, Dispatchers.Default)

    suspend operator fun invoke(
        category: FeedbackCategory,
        rating: FeedbackUserRating,
        feedbackText: String
    ): Unit = withContext(dispatcher) {
        feedbackRepository.sendRatingFeedback(
            category = category,
            rating = rating,
            comment = feedbackText,
        )
    }
}
