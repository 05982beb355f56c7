/*
 * Returns the repository's Flow of all diagnosis images for the gallery unchanged, with no limit
 * and no dispatcher switch applied here.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDiagnosisImagesForGalleryUseCase @Inject constructor(
    private val diagnosisImageRepository: DiagnosisImageRepository
) {

    operator fun invoke(): Flow<List<DiagnosisImageGallery>> {
        return diagnosisImageRepository.getAllDiagnosisImagesForGallery()
    }
}
