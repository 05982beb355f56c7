/*
 * Represents the outcomes for an image whose pathogen has been chosen, each variant carrying the
 * same image, crop, time and pathogen fields.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.net.Uri
import com.lanrotro.plantix.domain.crop.Crop

/**
 * For an image with a selected pathogen.
 */
sealed interface DiagnosisImagePathogenDetected {
    val imageId: String
    val imageUri: Uri
    val crop: Crop
    val createdAt: Long
    val pathogenId: Int

    data class PathogenDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val crop: Crop,
        override val createdAt: Long,
        override val pathogenId: Int,
    ) : DiagnosisImagePathogenDetected

    /**
     * Still has to supply a pathogenId, since the interface requires one on every variant.
     */
    data class HealthyDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val crop: Crop,
        override val createdAt: Long,
        override val pathogenId: Int,
    ) : DiagnosisImagePathogenDetected

    /**
     * Carries a second id, vectorPathogenId, in addition to the pathogenId every variant holds.
     */
    data class VirusVectorDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val crop: Crop,
        override val createdAt: Long,
        override val pathogenId: Int,
        val vectorPathogenId: Int
    ) : DiagnosisImagePathogenDetected
}
