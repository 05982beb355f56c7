/*
 * Suspending loads of a Bitmap, possibly null, from a Uri or string source.
 */
package com.lanrotro.plantix.image_download

import android.graphics.Bitmap
import android.net.Uri

interface ImageDownloader {
    suspend fun download(uri: Uri): Bitmap?
    suspend fun download(source: String): Bitmap?
}
