/*
 * Converts a data-layer upload outcome into a domain DiagnosisImageDetectionResult and runs the
 * conversion on a coroutine dispatcher. The outcome's concrete subtype picks the domain type.
 * Identification outcomes carry the image id, and quality outcomes are narrowed further by their
 * cause. The object holds no state, so calls need no particular order.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.domain.diagnosis.CropDetected
import com.lanrotro.plantix.domain.diagnosis.CropGroupDetected
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageDetectionResult
import com.lanrotro.plantix.domain.diagnosis.ObjectDetected
import com.lanrotro.plantix.domain.diagnosis.PathogenDetected
import com.lanrotro.plantix.domain.diagnosis.QualityIssueDetected
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DiagnosisUploadResultMapper {

    /**
     * The dispatcher defaults to Dispatchers.Default, and withContext suspends the caller until
     * the when expression yields its value.
     */
    suspend fun map(
        imageId: String,
        uploadResult: DiagnosisUploadResult,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): DiagnosisImageDetectionResult = withContext(dispatcher) {
        // This when has no else branch, so it compiles only while it covers every subtype of the
        // sealed DiagnosisUploadResult. ObjectIssue maps to the bare ObjectDetected and drops
        // imageId.
        when (uploadResult) {
            is CropGroupDetectedIssue -> CropGroupDetected(imageId, uploadResult.crops)
            is CropDetectedIssue -> CropDetected(imageId, uploadResult.crop)
            is PathogenDetectedIssue -> PathogenDetected(imageId, uploadResult.crop, uploadResult.pathogenId)
            is ObjectIssue -> ObjectDetected
            is QualityIssue -> {
                // Only BLURRY and TOO_FAR pass the action title and description on. Any cause not
                // listed here falls to the else branch and becomes BAD_IMAGE.
                when (uploadResult.cause) {
                    QualityIssue.Cause.UNKNOWN_DISEASE -> QualityIssueDetected(QualityIssueDetected.IssueCause.UNKNOWN_DISEASE)
                    QualityIssue.Cause.BLURRY -> QualityIssueDetected(
                        cause = QualityIssueDetected.IssueCause.BLURRY,
                        actionTitle = uploadResult.actionTitle,
                        actionDescription = uploadResult.actionDescription
                    )
                    QualityIssue.Cause.TOO_FAR -> QualityIssueDetected(
                        cause = QualityIssueDetected.IssueCause.TOO_FAR,
                        actionTitle = uploadResult.actionTitle,
                        actionDescription = uploadResult.actionDescription
                    )
                    QualityIssue.Cause.ADDITIONAL -> QualityIssueDetected(QualityIssueDetected.IssueCause.ADDITIONAL)
                    QualityIssue.Cause.ORNAMENTAL -> QualityIssueDetected(QualityIssueDetected.IssueCause.ORNAMENTAL)
                    else -> QualityIssueDetected(QualityIssueDetected.IssueCause.BAD_IMAGE)
                }
            }
        }
    }
}
