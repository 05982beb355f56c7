/*
 * Holds one image row together with its detected crop and the pathogen entities found for it.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageCropDetectedData(
    val imageId: String,
    val imageFilePath: String,
    val crop: Crop,
    val pathogens: List<DiagnosisPathogenEntity>,
) {

    /**
     * Room skips this property, and it is rebuilt from imageFilePath each time an instance is
     * constructed.
     */
    @Ignore
    val imageUri: Uri = Uri.parse("file://$imageFilePath")
}
