/*
 * Fetches the pathogen detection result for one image id from the repository on a background
 * dispatcher.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImagePathogenDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class has no injectable constructor, so whoever creates it must pass the repository and may
 * also pass a dispatcher.
 */
class GetDiagnosisImagePathogenDetectedUseCase(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Runs the repository lookup on the injected dispatcher, Dispatchers.Default unless
     * overridden.
     */
    suspend operator fun invoke(imageId: String): DiagnosisImagePathogenDetected = withContext(dispatcher) {
        diagnosisImageRepository.getDiagnosisImageForPathogenDetected(imageId)
    }

}
