/*
 * Records a user-selected pathogen for an image. The work runs on the supplied dispatcher and
 * returns early for auto-detected picks. Otherwise it loads the stored detection and saves the
 * selection with an inverted matching flag.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmDiagnosisUseCase @JvmOverloads constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    suspend operator fun invoke(imageId: String, pathogenId: Int, isAutoDetected: Boolean) =
        withContext(dispatcher) {
            if (isAutoDetected) {
                // Automatically detected pathogens are not confirmed.
                return@withContext
            }
            // requireNotNull throws IllegalArgumentException when the repository has no pathogen
            // for this image and id, so only already-detected pathogens can be confirmed.
            val diagnosisPathogen = requireNotNull(
                diagnosisImageRepository.getDiagnosisPathogen(imageId, pathogenId)
            ) { "No detected pathogen found for image id." }
            val isMatching = diagnosisPathogen.isMatching
            // The third argument is negated: a pathogen whose isMatching is true is stored with
            // false, and one that does not match is stored with true.
            diagnosisImageRepository.storeSelectedPathogen(
                imageId,
                pathogenId,
                !isMatching
            )
        }
}
