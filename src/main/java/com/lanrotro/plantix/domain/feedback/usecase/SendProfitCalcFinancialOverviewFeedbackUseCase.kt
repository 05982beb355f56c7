/*
 * Records feedback on the profit calculator's financial overview. It first marks the category as
 * given, then sends the rating and chosen answers to the feedback repository, then logs one
 * analytics event per selected answer. All three steps run in order inside one withContext block
 * on the chosen dispatcher, so an exception in an earlier step skips the later ones.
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

class SendProfitCalcFinancialOverviewFeedbackUseCase(
    private val feedbackRepository: FeedbackRepository,
    private val setFeedbackGiven: SetFeedbackGivenUseCase,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * This injected constructor fixes the dispatcher to Dispatchers.Default.
     */
    @Inject constructor(
        feedbackRepository: FeedbackRepository,
        setFeedbackGiven: SetFeedbackGivenUseCase,
        analyticsService: AnalyticsService
    ) : this(
        feedbackRepository = feedbackRepository,
        setFeedbackGiven = setFeedbackGiven,
        analyticsService = analyticsService,
        dispatcher = Dispatchers.Default
    )

    suspend operator fun invoke(
        feedbackId: String,
        rating: FeedbackUserRating,
        userSelectedAnswerKeys: List<String>,
        userWrittenFeedbackText: String?,
    ) {
        withContext(dispatcher) {
            val profitCalcFinancialOverview = FeedbackCategory.PROFIT_CALC_FINANCIAL_OVERVIEW
            // Any rating other than POSITIVE, such as a neutral one, maps to the negative_neutral
            // question key.
            val ratingKey = if (rating == FeedbackUserRating.POSITIVE) {
                "profit_calculator_financial_overview_positive"
            } else {
                "profit_calculator_financial_overview_negative_neutral"
            }

            // This runs before the send, so the category stays marked as given even if
            // sendMultipleChoiceFeedback then throws.
            setFeedbackGiven(profitCalcFinancialOverview)
            feedbackRepository.sendMultipleChoiceFeedback(
                category = profitCalcFinancialOverview,
                question = ratingKey,
                answer = feedbackId,
                selectedOptions = userSelectedAnswerKeys,
                comment = userWrittenFeedbackText,
            )
            // Also track an analytics event for each selected answer
            for (answerKey in userSelectedAnswerKeys) {
                // An empty selection sends no events. Analytics gets rating.key rather than the
                // question key, and the feedback id goes in as imageId.
                analyticsService.onFeedbackUser(
                    categoryKey = profitCalcFinancialOverview.key,
                    ratingKey = rating.key,
                    feedbackActionKey = answerKey,
                    imageId = feedbackId
                )
            }
        }
    }

    companion object
}
