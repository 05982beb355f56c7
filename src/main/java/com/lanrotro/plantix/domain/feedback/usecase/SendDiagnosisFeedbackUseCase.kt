/*
 * Records a user's feedback on one detected pathogen of a diagnosis image, all on the stored
 * dispatcher. It looks the pathogen up and picks a category from its matching flag and a question
 * key from the rating. It then sends one multiple-choice record through the feedback repository
 * and logs one analytics event per selected answer key.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.feedback.FeedbackCategory
import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendDiagnosisFeedbackUseCase(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val feedbackRepository: FeedbackRepository,
    private val analyticsService: AnalyticsService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(
        imageId: String,
        pathogenId: Int,
        crop: Crop,
        rating: FeedbackUserRating,
        userSelectedAnswerKeys: List<String>,
        userWrittenFeedbackText: String?,
    ) = withContext(dispatcher) {
        // pathogenId is used as the pathogen index for this image. A null lookup aborts the call
        // with IllegalArgumentException before anything is sent or tracked.
        val pathogen = diagnosisImageRepository.getDiagnosisPathogen(
            imageId = imageId,
            pathogenIndex = pathogenId,
        ) ?: throw IllegalArgumentException("No detected pathogen found for image id.")

        // The isMatching flag alone chooses between the two diagnosis categories, and the
        // analytics events below reuse the same category.
        val feedbackCategory = if (pathogen.isMatching) {
            FeedbackCategory.DIAGNOSIS

        } else {
            FeedbackCategory.DIAGNOSIS_USER_SELECTED
        }
        // Only POSITIVE gets the positive key; every other rating shares the negative/neutral key.
        val diagnosisFeedbackInfoKey = if (rating == FeedbackUserRating.POSITIVE) {
            "diagnosis_info_positive"
        } else {
            "diagnosis_info_negative_neutral"
        }
        feedbackRepository.sendMultipleChoiceFeedback(
            category = feedbackCategory,
            question = diagnosisFeedbackInfoKey,
            answer = imageId,
            selectedOptions = userSelectedAnswerKeys,
            comment = userWrittenFeedbackText,
        )
        // This runs only after the send returns, so a failing send logs nothing. An empty
        // selection still sends feedback but logs no events, and three keys log three events.
        userSelectedAnswerKeys.forEach { feedbackActionKey ->
            analyticsService.onFeedbackUser(
                categoryKey = feedbackCategory.key,
                ratingKey = rating.key,
                feedbackActionKey = feedbackActionKey,
                cropKey = crop.key,
                pathogenId = pathogenId,
                imageId = imageId,
            )
        }
    }

    companion object
}
