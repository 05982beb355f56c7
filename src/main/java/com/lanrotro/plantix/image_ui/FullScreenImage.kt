package com.lanrotro.plantix.image_ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One image of the fullscreen viewer: the full image, the thumbnail shown while it loads, and the
 * texts shown above and below it.
 */
@Parcelize
data class FullScreenImage(
    val imageUri: Uri,
    val thumbnailUri: Uri? = null,
    val title: String = "",
    val caption: String = "",
) : Parcelable {
    val uri: Uri get() = imageUri
    val previewUri: Uri get() = thumbnailUri ?: imageUri
}
