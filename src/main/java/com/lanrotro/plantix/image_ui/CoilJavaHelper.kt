/*
 * Starts asynchronous Coil loads into an ImageView with crossfade on. The optional builder block
 * runs after these defaults, so it can override data, target or crossfade, and the returned
 * Disposable can cancel the request.
 */
package com.lanrotro.plantix.image_ui

import android.net.Uri
import android.widget.ImageView
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest

object CoilJavaHelper {

    /**
     * JvmOverloads adds an overload without the block for Java callers.
     */
    @JvmStatic
    @JvmOverloads
    fun loadInto(
        imageView: ImageView,
        uri: Uri?,
        configure: ImageRequest.Builder.() -> Unit = {}
    ): Disposable {
        return loadAnyInto(imageView, uri, configure)
    }

    private fun loadAnyInto(
        view: ImageView,
        data: Any?,
        configure: ImageRequest.Builder.() -> Unit
    ): Disposable {
        val loader = Coil.imageLoader(view.context)
        val requestBuilder = ImageRequest.Builder(view.context)
            .data(data)
            .target(view)
            .crossfade(true)
        configure(requestBuilder)
        return loader.enqueue(requestBuilder.build())
    }
}
