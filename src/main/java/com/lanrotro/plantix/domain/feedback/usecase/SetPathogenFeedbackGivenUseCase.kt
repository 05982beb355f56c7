/*
 * Marks feedback as given for a pathogen with an Int id by calling the repository on a dispatcher
 * that defaults to Dispatchers.Default.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPathogenFeedbackGivenUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val dispatcher: CoroutineDispatcher
) {
    constructor(feedbackRepository: FeedbackRepository) : this(
        feedbackRepository = feedbackRepository,
        dispatcher = Dispatchers.Default
    )

    /**
     * The id is passed on unchanged, with no range check here.
     */
    suspend operator fun invoke(pathogenId: Int) {
        withContext(dispatcher) {
            feedbackRepository.setPathogenFeedbackGiven(pathogenId = pathogenId)
        }
    }
}
