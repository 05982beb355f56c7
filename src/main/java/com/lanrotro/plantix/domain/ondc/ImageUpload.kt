/*
 * Pairs an image's content URI with its upload progress as an integer.
 */
package com.lanrotro.plantix.domain.ondc

import android.net.Uri

data class ImageUpload(
    val uri: Uri,
    val progress: Int
)
