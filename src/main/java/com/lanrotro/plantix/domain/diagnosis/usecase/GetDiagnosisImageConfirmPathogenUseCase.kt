/*
 * Fetches the data needed to confirm a pathogen on an image. It switches to the injected
 * dispatcher, Dispatchers.Default unless one is given, before querying the repository.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageConfirmPathogen
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiagnosisImageConfirmPathogenUseCase @JvmOverloads constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(imageId: String, pathogenId: Int): DiagnosisImageConfirmPathogen? = withContext(dispatcher) {
        diagnosisImageRepository.getDiagnosisImageForConfirmPathogen(imageId, pathogenId)
    }
}
