package com.lanrotro.plantix.domain

import android.net.Uri

interface DiagnosisImageGallery {
    val imageSessionUid: String
    val imageId: String
    val imageUri: Uri
    val createdAt: Long
    val state: Int
    val crop: Crop
    /**
     * Nullable here, unlike in DiagnosisImagePathogenDetected, where pathogenId is always set.
     */
    val pathogenId: Int?
}
