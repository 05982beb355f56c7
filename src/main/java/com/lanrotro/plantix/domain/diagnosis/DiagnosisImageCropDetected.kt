/*
 * Pairs an image URI and its crop with DiagnosisPathogen entries; unlike sibling types, it holds
 * no image ID.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.net.Uri

import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageCropDetected(
    val imageUri: Uri,
    val crop: Crop,
    val pathogens: List<DiagnosisPathogen>
)
