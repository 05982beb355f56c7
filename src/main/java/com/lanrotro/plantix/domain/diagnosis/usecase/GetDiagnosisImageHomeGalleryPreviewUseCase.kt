/*
 * Returns the repository's Flow of the most recently detected gallery images, capped by limit, for
 * a home-screen preview, adding no dispatcher switch or transformation.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDiagnosisImageHomeGalleryPreviewUseCase @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository
) {

    /**
     * limit is passed to the repository unchanged, with no range check here.
     */
    operator fun invoke(limit: Int): Flow<List<DiagnosisImageGallery>> {
        return diagnosisImageRepository.getLastDetectedDiagnosisImagesForGallery(limit)
    }
}
