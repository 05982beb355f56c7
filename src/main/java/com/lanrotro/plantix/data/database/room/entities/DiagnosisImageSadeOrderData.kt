/*
 * Holds the pathogen, crop and image path for one Sade order entry.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageSadeOrderData(
    val pathogenId: Int,
    val imageFilePath: String,
    val crop: Crop
) {

    /**
     * Uses the same file Uri derivation as the other image rows, and Room ignores it.
     */
    @Ignore
    val imageUri: Uri = Uri.parse("file://$imageFilePath")
}
