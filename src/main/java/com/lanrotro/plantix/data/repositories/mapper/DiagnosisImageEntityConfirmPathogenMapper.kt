/*
 * Combines a diagnosis image entity with one pathogen entity into the model used to confirm that
 * pathogen. The image id and uri come from the image, and the optical matching image URLs come
 * from the pathogen.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageConfirmPathogen

object DiagnosisImageEntityConfirmPathogenMapper {

    fun map(
        imageEntity: DiagnosisImageEntity,
        diagnosisPathogenEntity: DiagnosisPathogenEntity
    ): DiagnosisImageConfirmPathogen {
        // requireNotNull throws IllegalArgumentException if the image has no detected crop yet.
        return DiagnosisImageConfirmPathogen(
            imageId = imageEntity.imageId,
            imageUri = imageEntity.imageUri,
            crop = requireNotNull(imageEntity.detectedCrop) { "Crop must not be null." },
            opticalMatchingImageUrls = diagnosisPathogenEntity.opticalMatchingImageUrls
        )
    }
}
