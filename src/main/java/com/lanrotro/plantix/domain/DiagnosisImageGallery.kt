/*
 * Read-only view of one stored diagnosis image as a gallery lists it, tying the image to its
 * session, crop, diagnosis state and, when set, a pathogen.
 */
package com.lanrotro.plantix.domain

import android.net.Uri
import com.lanrotro.plantix.domain.crop.Crop

interface DiagnosisImageGallery {
    val imageSessionUid: String
    val imageId: String
    val imageUri: Uri
    val createdAt: Long
    val state: Int
    val crop: Crop
    val pathogenId: Int?
}
