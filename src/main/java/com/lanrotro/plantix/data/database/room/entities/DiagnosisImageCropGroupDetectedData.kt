/*
 * Pairs an image file path with the list of crops detected for it.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop

internal data class DiagnosisImageCropGroupDetectedData(
    val imageFilePath: String,
    val crops: List<Crop>,
) {

    @Ignore
    val imageUri: Uri = Uri.parse("file://$imageFilePath")

}
