/*
 * Adapts a queried image row to DiagnosisImageGallery, keeping the raw file path out of the
 * interface and exposing a Uri instead; pathogenId and crop may be null.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.DiagnosisImageGallery

data class DiagnosisImageGalleryData(
    override val imageId: String,
    override val imageSessionUid: String,
    val imageFilePath: String,
    override val state: Int,
    override val pathogenId: Int?,
    override val crop: Crop?,
    override val createdAt: Long
) : DiagnosisImageGallery {

    /**
     * As a body property it takes no part in equals, hashCode or copy, and it depends only on
     * imageFilePath.
     */
    @Ignore
    override val imageUri: Uri = Uri.parse("file://$imageFilePath")

}
