/*
 * Slimmer read-only image view with no session, crop or creation time, just id, location, state
 * and pathogen.
 */
package com.lanrotro.plantix.domain

import android.net.Uri

interface DiagnosisImageHomeGalleryPreview {
    val imageId: String
    val imageUri: Uri
    val diagnosisState: Int
    val pathogenId: Int?
}
