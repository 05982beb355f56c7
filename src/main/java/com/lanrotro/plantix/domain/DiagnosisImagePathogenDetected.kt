/*
 * Read-only view of an image whose pathogen id is always set, unlike the gallery views, plus
 * matching image URLs.
 */
package com.lanrotro.plantix.domain

import android.net.Uri
import com.lanrotro.plantix.domain.crop.Crop

interface DiagnosisImagePathogenDetected {
    val imageUri: Uri
    val crop: Crop
    val pathogenId: Int
    val opticalMatchingImageUrls: List<String>
}
