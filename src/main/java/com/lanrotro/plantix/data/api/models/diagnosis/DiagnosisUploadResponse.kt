package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The diagnosis of one uploaded image; the keys are those of Diagnosis.UploadResponse.
 */
@JsonClass(generateAdapter = true)
data class DiagnosisUploadResponse(
    @Json(name = Diagnosis.UploadResponse.IMAGE_ID)
    val imageId: String? = null,
    @Json(name = Diagnosis.UploadResponse.CROPS)
    val crops: List<String> = emptyList(),
    @Json(name = Diagnosis.UploadResponse.IS_PATHOGEN_DETECTED)
    val isPathogenDetected: Boolean = false,
    @Json(name = Diagnosis.UploadResponse.PREDICTED_DIAGNOSIS)
    val predictedDiagnoses: List<PredictedDiagnoses> = emptyList(),
    @Json(name = Diagnosis.UploadResponse.ERRORS)
    val errors: List<DiagnosisError> = emptyList(),
    @Json(name = Diagnosis.UploadResponse.IMAGE_FEEDBACK)
    val imageFeedback: ImageFeedback? = null,
)
