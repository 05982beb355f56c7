/*
 * Marks a whole feedback category as given through the repository, switching to a dispatcher that
 * defaults to Dispatchers.Default. SendProfitCalcFinancialOverviewFeedbackUseCase calls it before
 * sending its feedback.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetFeedbackGivenUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Of the two constructors, only this injected one fixes the dispatcher; the primary one
     * accepts any dispatcher.
     */
    @Inject
    constructor(feedbackRepository: FeedbackRepository) : this(
        feedbackRepository = feedbackRepository,
        dispatcher = Dispatchers.Default
    )
    suspend operator fun invoke(feedbackCategory: FeedbackCategory) {
        withContext(dispatcher) {
            feedbackRepository.setFeedbackGiven(category = feedbackCategory)
        }
    }
}
