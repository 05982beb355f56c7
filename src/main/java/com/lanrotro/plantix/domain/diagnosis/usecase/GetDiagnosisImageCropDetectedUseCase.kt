/*
 * Loads an image's crop-detection data from the repository away from the caller's thread. The
 * dispatcher defaults to Dispatchers.Default, and @JvmOverloads adds a Java constructor that takes
 * only the repository.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiagnosisImageCropDetectedUseCase @JvmOverloads constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * The work runs on the dispatcher.
     */
    suspend operator fun invoke(imageId: String): DiagnosisImageCropDetected = withContext(dispatcher) {
        // Unlike the confirm-pathogen lookup, this result type is non-null, so callers have no
        // null to check here.
        diagnosisImageRepository.getDiagnosisImageForCropDetected(imageId)
    }
}
