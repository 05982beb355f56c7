/*
 * Exposes a detected pathogen for an image through DiagnosisImagePathogenDetected, while
 * isUserSelected and the file path stay outside that interface.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.DiagnosisImagePathogenDetected

data class DiagnosisImagePathogenDetectedData(
    val imageFilePath: String,
    override val pathogenId: Int,
    override val crop: Crop,
    val isUserSelected: Boolean,
    override val opticalMatchingImageUrls: List<String>
) : DiagnosisImagePathogenDetected {

    /**
     * Built once per instance from imageFilePath, with the file scheme prefixed.
     */
    @Ignore
    override val imageUri: Uri = Uri.parse("file://$imageFilePath")

}
