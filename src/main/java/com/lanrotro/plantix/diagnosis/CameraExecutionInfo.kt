/*
 * Pairs an integer camera state code with an optional image detection result.
 */
package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.DiagnosisImageDetectionResult

data class CameraExecutionInfo(
    val state: Int,
    val result: DiagnosisImageDetectionResult? = null
)
