/*
 * Loads a Bitmap through Coil's shared image loader for the application context. Both download
 * overloads pass their argument unchanged to one private helper, which builds a request, suspends
 * on execute and unwraps the result. Failures are logged with Timber and returned as null instead
 * of thrown.
 */
package com.lanrotro.plantix.image_download

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

internal class ImageDownloaderImpl(
    private val application: Application,
) : ImageDownloader {

    override suspend fun download(uri: Uri): Bitmap? {
        return tryDownloadBitmap(uri)
    }

    override suspend fun download(source: String): Bitmap? {
        return tryDownloadBitmap(source)
    }

    private suspend fun tryDownloadBitmap(data: Any?): Bitmap? {
        val request = ImageRequest.Builder(application)
            .data(data)
            .allowHardware(false)
            .build()
        val loader = Coil.imageLoader(application)
        return when (val result = loader.execute(request)) {
            is SuccessResult -> {
                // A successful drawable that is not a BitmapDrawable also yields null.
                result.drawable.let { (it as? BitmapDrawable)?.bitmap }
            }

            is ErrorResult -> {
                Timber.w(result.throwable)
                return null
            }
        }
    }
}
