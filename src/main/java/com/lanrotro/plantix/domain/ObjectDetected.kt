/*
 * Detection result that carries only a feedback text, with no image id or crop.
 */
package com.lanrotro.plantix.domain

data class ObjectDetected(
    val objectFeedbackText: String
) : DiagnosisImageDetectionResult()
