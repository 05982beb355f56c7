/*
 * Maps a home-gallery preview row onto DiagnosisImageHomeGalleryPreview; pathogenId may be null.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.DiagnosisImageHomeGalleryPreview

internal data class DiagnosisImageHomeGalleryData(
    override val imageId: String,
    val imageFilePath: String,
    override val diagnosisState: Int,
    override val pathogenId: Int?,
) : DiagnosisImageHomeGalleryPreview {

    /**
     * Room does not map this column, and the interface sees the stored path only as this file Uri.
     */
    @Ignore
    override val imageUri: Uri = Uri.parse("file://$imageFilePath")

}
