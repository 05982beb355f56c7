package com.lanrotro.plantix.domain.diagnosis

/**
 * The upload finished with the image's diagnosis.
 */
data class Succeeded(val result: DiagnosisImageDetectionResult) : DiagnosisImageUploadState
