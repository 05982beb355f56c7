/*
 * Holds an image's ID and URI with several crops; it does not extend
 * DiagnosisImageDetectionResult.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.net.Uri

import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageCropGroupDetected(
    val imageId: String,
    val imageUri: Uri,
    val crops: List<Crop>
)
