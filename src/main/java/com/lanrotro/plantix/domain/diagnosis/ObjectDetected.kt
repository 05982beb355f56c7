package com.lanrotro.plantix.domain.diagnosis

/**
 * The image shows no plant but some other object.
 */
object ObjectDetected : DiagnosisImageDetectionResult()
