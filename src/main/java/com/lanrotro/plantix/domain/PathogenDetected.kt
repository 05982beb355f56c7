/*
 * Detection result tying one image id to its crop and a numeric pathogen id.
 */
package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

data class PathogenDetected(
        val imageId: String,
        val crop: Crop,
        val pathogenId: Int
) : DiagnosisImageDetectionResult()
