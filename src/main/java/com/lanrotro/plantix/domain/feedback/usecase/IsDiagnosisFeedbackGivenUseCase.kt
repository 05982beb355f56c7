/*
 * Asks the feedback repository whether feedback on the diagnosis of the given image id was already
 * given.
 */
package com.lanrotro.plantix.domain.feedback.usecase

import com.lanrotro.plantix.domain.feedback.FeedbackRepository
import javax.inject.Inject

class IsDiagnosisFeedbackGivenUseCase @Inject constructor(
    private val repository: FeedbackRepository,
) {
    suspend operator fun invoke(imageId: String): Boolean = repository.isDiagnosisFeedbackGiven(imageId)
}
