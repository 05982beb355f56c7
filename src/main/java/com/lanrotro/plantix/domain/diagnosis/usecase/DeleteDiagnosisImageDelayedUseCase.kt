/*
 * Passes an image id and a delay in milliseconds to the repository, which does the scheduling.
 * CancelDelayedDiagnosisImageDeletionUseCase calls the matching cancel method.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import javax.inject.Inject

class DeleteDiagnosisImageDelayedUseCase @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository
) {

    operator fun invoke(imageId: String, delayInMs: Long) {
        diagnosisImageRepository.deleteDelayed(imageId, delayInMs)
    }
}
