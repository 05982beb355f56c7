/*
 * Diagnosis upload outcome for one crop, holding the image result update, its detected pathogen
 * entities and that crop.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageResultUpdate
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.crop.Crop

data class CropDetectedIssue(
    val diagnosisImageUpdate: DiagnosisImageResultUpdate,
    val pathogens: List<DiagnosisPathogenEntity>,
    val crop: Crop,
) : DiagnosisUploadResult()
