/*
 * Holds an image's ID, URI and crop together with URL strings for optical matching images.
 */
package com.lanrotro.plantix.domain.diagnosis

import android.net.Uri

import com.lanrotro.plantix.domain.crop.Crop

data class DiagnosisImageConfirmPathogen(
    val imageId: String,
    val imageUri: Uri,
    val crop: Crop,
    val opticalMatchingImageUrls: List<String>,
)
