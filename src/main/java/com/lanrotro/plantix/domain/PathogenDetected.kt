package com.lanrotro.plantix.domain

/**
 * Same fields as CropDetected plus an Int pathogen id for that image.
 */
data class PathogenDetected(
        val imageId: String,
        val crop: Crop,
        val pathogenId: Int
) : DiagnosisImageDetectionResult()
