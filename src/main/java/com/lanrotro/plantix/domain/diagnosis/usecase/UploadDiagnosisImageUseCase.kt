/*
 * Starts uploading a stored diagnosis image by its id and returns the repository's LiveData of
 * upload states. Callers observe the progress instead of awaiting a result, and this call does not
 * suspend.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import javax.inject.Inject
import androidx.lifecycle.LiveData
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageUploadState

class UploadDiagnosisImageUseCase @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository
) {

    operator fun invoke(imageId: String): LiveData<DiagnosisImageUploadState> {
        return diagnosisImageRepository.startImageUpload(imageId)
    }
}
