/*
 * Diagnosis upload outcome for a crop group: it holds the image result update and its pathogens,
 * and a list of crops instead of one.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageResultUpdate
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.crop.Crop

data class CropGroupDetectedIssue(
    val diagnosisImageUpdate: DiagnosisImageResultUpdate,
    val pathogens: List<DiagnosisPathogenEntity>,
    val crops: List<Crop>,
) : DiagnosisUploadResult()
