/*
 * Detection result naming the single crop found for one diagnosis image.
 */
package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

data class CropDetected(
        val imageId: String,
        val crop: Crop
) : DiagnosisImageDetectionResult()
