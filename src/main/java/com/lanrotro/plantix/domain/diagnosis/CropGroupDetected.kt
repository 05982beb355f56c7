/*
 * Detection result that ties one image ID to a list of crops, not just one.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.crop.Crop

data class CropGroupDetected(val imageId: String, val crops: List<Crop>) : DiagnosisImageDetectionResult()
