package com.lanrotro.plantix.community.ui

import android.net.Uri
import com.lanrotro.plantix.domain.community.Image

/** An image the user attached to a comment that is not uploaded yet: its url is the local uri. */
data class AddedCommentImage(val uri: Uri) : Image {
    override val key: String get() = ""
    override val position: Double get() = -1.0
    override val url: String get() = uri.toString()
}
