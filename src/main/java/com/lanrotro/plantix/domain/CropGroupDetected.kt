/*
 * Detection result giving several crops, not one, for one diagnosis image id.
 */
package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

data class CropGroupDetected(val imageId: String, val crops: List<Crop>) : DiagnosisImageDetectionResult()
