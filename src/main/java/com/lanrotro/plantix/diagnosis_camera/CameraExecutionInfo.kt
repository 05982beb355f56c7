/*
 * Holds a camera state code with an optional detection result, absent by default.
 */
package com.lanrotro.plantix.diagnosis_camera

import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageDetectionResult

data class CameraExecutionInfo(
    val state: Int,
    val result: DiagnosisImageDetectionResult? = null,
) {
    companion object
}
