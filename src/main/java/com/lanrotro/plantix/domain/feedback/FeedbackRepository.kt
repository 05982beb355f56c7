/*
 * Declares how user feedback is sent and how the app remembers that feedback was already given.
 * Answers go out as multiple-choice or rating feedback per category, and paired is/set checks
 * exist per category, diagnosis, pathogen and delivery.
 */
package com.lanrotro.plantix.domain.feedback

interface FeedbackRepository {

    /**
     * Unlike every other member, this is not a suspend function, so implementations return without
     * suspending.
     */
    fun sendMultipleChoiceFeedback(
        category: FeedbackCategory,
        question: String,
        answer: String?,
        selectedOptions: List<String>,
        comment: String?
    )

    suspend fun sendRatingFeedback(category: FeedbackCategory, rating: FeedbackUserRating, comment: String)

    suspend fun isFeedbackGiven(category: FeedbackCategory): Boolean
    suspend fun setFeedbackGiven(category: FeedbackCategory)
    suspend fun isDiagnosisFeedbackGiven(diagnosisId: String): Boolean
    suspend fun setDiagnosisFeedbackGiven(diagnosisId: String)
    /**
     * Pathogens are keyed by Int, while diagnoses and deliveries use String ids.
     */
    suspend fun isPathogenFeedbackGiven(pathogenId: Int): Boolean
    suspend fun setPathogenFeedbackGiven(pathogenId: Int)

    suspend fun isOndcDeliveryFeedbackGiven(deliveryId: String): Boolean

    suspend fun setOndcDeliveryFeedbackGiven(deliveryId: String)
}
