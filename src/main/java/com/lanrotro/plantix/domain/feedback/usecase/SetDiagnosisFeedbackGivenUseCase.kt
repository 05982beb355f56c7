/*
 * Marks diagnosis feedback as given for one image id by calling the feedback repository on a
 * dispatcher that defaults to Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetDiagnosisFeedbackGivenUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val dispatcher: CoroutineDispatcher
) {
    constructor(feedbackRepository: FeedbackRepository) : this(
        feedbackRepository = feedbackRepository,
        dispatcher = Dispatchers.Default
    )
    /**
     * The caller is suspended until the repository call finishes, and any exception it throws
     * reaches the caller.
     */
    suspend operator fun invoke(imageId: String) {
        withContext(dispatcher) {
            feedbackRepository.setDiagnosisFeedbackGiven(imageId)
        }
    }
}
