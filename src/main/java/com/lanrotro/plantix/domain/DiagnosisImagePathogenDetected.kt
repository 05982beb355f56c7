package com.lanrotro.plantix.domain

import android.net.Uri

interface DiagnosisImagePathogenDetected {
    val imageUri: Uri
    val crop: Crop
    /**
     * Non-null, unlike the gallery types, where pathogenId may be null.
     */
    val pathogenId: Int
    val opticalMatchingImageUrls: List<String>
}
