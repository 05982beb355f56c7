package com.lanrotro.plantix.core.diagnosis

/**
 * What a diagnosis that finished in the background tells the user.
 */
sealed interface DiagnosisNotification

data class CropGroupDetectedNotification(val cropGroupImageId: String) : DiagnosisNotification

data class CropDetectedNotification(val cropImageId: String) : DiagnosisNotification

data class PathogenDetectedNotification(val pathogenImageId: String, val pathogenId: Int) : DiagnosisNotification

object InvalidImageNotification : DiagnosisNotification
