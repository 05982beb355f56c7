package com.lanrotro.plantix.domain

/**
 * Like CropDetected but holds a list of crops, which may be empty.
 */
data class CropGroupDetected(val imageId: String, val crops: List<Crop>) : DiagnosisImageDetectionResult()
