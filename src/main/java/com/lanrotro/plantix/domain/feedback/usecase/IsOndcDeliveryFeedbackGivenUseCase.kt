/*
 * Asks the feedback repository whether delivery feedback was already given for the given ONDC sub
 * order id.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import javax.inject.Inject

class IsOndcDeliveryFeedbackGivenUseCase @Inject constructor(
    private val repository: FeedbackRepository,
) {
    suspend operator fun invoke(subOrderId: String): Boolean = repository.isOndcDeliveryFeedbackGiven(subOrderId)
}
