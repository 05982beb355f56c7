/*
 * Detection result tying an image id to a crop and a pathogen id.
 */
package com.lanrotro.plantix.domain.diagnosis

import com.lanrotro.plantix.domain.crop.Crop

data class PathogenDetected(
    val imageId: String,
    val crop: Crop,
    val pathogenId: Int
) : DiagnosisImageDetectionResult()
