/*
 * Represents each state a diagnosis image can show in the gallery, as a sealed set of data classes
 * that all share an id, URI, creation time and session id. Because the interface is sealed, a when
 * over it can be exhaustive, so a new variant must be handled wherever such a when exists.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.net.Uri
import com.lanrotro.plantix.domain.crop.Crop

sealed interface DiagnosisImageGallery {
    val imageId: String
    val imageUri: Uri
    val createdAt: Long
    val imageSessionId: String

    data class CropDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val createdAt: Long,
        override val imageSessionId: String,
        val crop: Crop
    ) : DiagnosisImageGallery

    /**
     * Unlike CropDetected, also holds the chosen pathogen id alongside the crop.
     */
    data class PathogenDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val createdAt: Long,
        override val imageSessionId: String,
        val pathogenId: Int,
        val crop: Crop
    ) : DiagnosisImageGallery

    data class CropGroupDetected(
        override val imageId: String,
        override val imageUri: Uri,
        override val createdAt: Long,
        override val imageSessionId: String
    ) : DiagnosisImageGallery

    data class ImageInSync(
        override val imageId: String,
        override val imageUri: Uri,
        override val createdAt: Long,
        override val imageSessionId: String,
    ): DiagnosisImageGallery

    data class ImageSyncFailed(
        override val imageId: String,
        override val imageUri: Uri,
        override val createdAt: Long,
        override val imageSessionId: String,
    ): DiagnosisImageGallery
}
