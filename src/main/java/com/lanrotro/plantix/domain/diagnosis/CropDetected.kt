/*
 * Detection result that ties one image ID to the single Crop found for it.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.crop.Crop

data class CropDetected(val imageId: String, val crop: Crop) : DiagnosisImageDetectionResult()
