package com.lanrotro.plantix.domain

/**
 * Detection result naming a single crop for the image imageId.
 */
data class CropDetected(
        val imageId: String,
        val crop: Crop
) : DiagnosisImageDetectionResult()
