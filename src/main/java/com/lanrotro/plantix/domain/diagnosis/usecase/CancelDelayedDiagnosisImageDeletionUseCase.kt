/*
 * Hands an image id to the repository to cancel its scheduled delayed deletion, the counterpart of
 * DeleteDiagnosisImageDelayedUseCase.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import javax.inject.Inject

class CancelDelayedDiagnosisImageDeletionUseCase @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository
) {

    operator fun invoke(imageId: String) {
        diagnosisImageRepository.cancelDelayedDeletion(imageId)
    }
}
