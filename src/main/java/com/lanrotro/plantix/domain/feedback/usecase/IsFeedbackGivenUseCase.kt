/*
 * Tells whether feedback of a category was already given, as the repository answers; e.g. CHAT_BOT
 * asks about chat bot feedback.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import javax.inject.Inject

class IsFeedbackGivenUseCase @Inject constructor(
    private val repository: FeedbackRepository,
) {
    suspend operator fun invoke(feedbackCategory: FeedbackCategory): Boolean = repository.isFeedbackGiven(feedbackCategory)
}
