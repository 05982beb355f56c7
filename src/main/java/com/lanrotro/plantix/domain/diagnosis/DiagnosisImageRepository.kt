/*
 * Declares the data operations for diagnosis images: reading an image in the shape each screen
 * needs, storing the user's crop and pathogen choices, tracking sync and upload, and deleting.
 * Most calls are suspend functions keyed by an imageId string, while the gallery and upload-state
 * reads return observable streams instead.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.flow.Flow

interface DiagnosisImageRepository {
    suspend fun getDiagnosisImageForCropDetected(imageId: String): DiagnosisImageCropDetected
    suspend fun getDiagnosisImageForCropGroupDetected(imageId: String): DiagnosisImageCropGroupDetected
    suspend fun getDiagnosisImageForPathogenDetected(imageId: String): DiagnosisImagePathogenDetected
    /**
     * Nullable result, unlike the three lookups above, so callers must handle a missing entry for
     * the given index.
     */
    suspend fun getDiagnosisImageForConfirmPathogen(imageId: String, pathogenIndex: Int): DiagnosisImageConfirmPathogen?
    suspend fun delete(imageId: String)
    suspend fun storeSelectedCrop(imageId: String, crop: Crop)
    suspend fun storeSelectedPathogen(imageId: String, pathogenIndex: Int, isConfirmed: Boolean)
    suspend fun setImageInSync(imageId: String)
    suspend fun setImageSyncFailed(imageId: String)
    suspend fun revokeCropDetected(imageId: String)
    suspend fun getDiagnosisPathogen(imageId: String, pathogenIndex: Int): DiagnosisPathogen?
    suspend fun isLegacyDiagnosisImage(imageId: String): Boolean
    /**
     * The out projection lets the Resource hold any subtype of DiagnosisImageDetectionResult.
     */
    suspend fun uploadImage(imageId: String): Resource<out DiagnosisImageDetectionResult>
    suspend fun uploadMetaData(imageId: String): Resource<Unit>
    fun startImageUpload(imageId: String): LiveData<DiagnosisImageUploadState>
    fun getAllDiagnosisImagesForGallery(): Flow<List<DiagnosisImageGallery>>
    fun getLastDetectedDiagnosisImagesForGallery(maxItems: Int): Flow<List<DiagnosisImageGallery>>
    suspend fun getImageServerId(imageId: String): String
    /**
     * Paired with cancelDelayedDeletion, which takes the same imageId.
     */
    fun deleteDelayed(imageId: String, delay: Long)
    fun cancelDelayedDeletion(imageId: String)
    suspend fun insertUpload(
        imageUri: Uri,
        fileName: String,
        userId: String,
        country: String,
        language: String,
        location: Location,
        adminArea: String?,
        subAdminArea: String?,
        isFromGallery: Boolean,
        versionName: String,
        versionCode: Int,
    ): String

    /**
     * Returns a one-off count, not a stream that updates.
     */
    suspend fun getImageCountWithSuccessDiagnosisState(): Int
}
