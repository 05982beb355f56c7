/*
 * Holds the feedback inputs for one image: the chosen pathogen, the crop and the creation time.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.Ignore
import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageFeedbackData(
    val imageFilePath: String,
    val pathogenId: Int,
    val crop: Crop,
    val createdAt: Long,
) {

    /**
     * This is derived from the path, so copy() with a new imageFilePath also yields a matching
     * Uri.
     */
    @Ignore
    val imageUri: Uri = Uri.parse("file://$imageFilePath")
}
