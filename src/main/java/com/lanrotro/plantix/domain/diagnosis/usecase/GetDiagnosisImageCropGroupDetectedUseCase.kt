/*
 * Fetches the crop-group detection result for one image id from the repository, moving the call
 * onto a background dispatcher. Injected instances always use Dispatchers.Default, while the
 * primary constructor lets a caller such as a test supply another dispatcher.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDiagnosisImageCropGroupDetectedUseCase(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * The injection framework builds instances through this constructor because it is the one
     * annotated, so the dispatcher override is only reachable by constructing the class directly.
     */
    @Inject
    constructor(diagnosisImageRepository: DiagnosisImageRepository) : this(diagnosisImageRepository, Dispatchers.Default)

    /**
     * Runs the repository lookup on the injected dispatcher, Dispatchers.Default unless
     * overridden.
     */
    suspend operator fun invoke(imageId: String): DiagnosisImageCropGroupDetected =
        withContext(dispatcher) {
            diagnosisImageRepository.getDiagnosisImageForCropGroupDetected(imageId)
        }

}
