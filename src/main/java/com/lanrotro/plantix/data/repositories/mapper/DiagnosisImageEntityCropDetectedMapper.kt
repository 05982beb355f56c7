/*
 * Builds the crop-detected view of a diagnosis image from the image's uri and detected crop plus
 * the given pathogen list.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageCropDetected

object DiagnosisImageEntityCropDetectedMapper {

    fun map(
        imageEntity: DiagnosisImageEntity,
        diagnosisPathogens: List<DiagnosisPathogenEntity>
    ): DiagnosisImageCropDetected {
        // The pathogen list is passed on as given, even when empty. A missing detected crop throws
        // IllegalArgumentException.
        return DiagnosisImageCropDetected(
            imageUri = imageEntity.imageUri,
            crop = requireNotNull(imageEntity.detectedCrop) { "Crop must not be null." },
            pathogens = diagnosisPathogens
        )
    }
}
