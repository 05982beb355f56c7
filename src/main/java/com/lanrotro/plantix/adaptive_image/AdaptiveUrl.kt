package com.lanrotro.plantix.adaptive_image

import android.net.Uri
import com.lanrotro.plantix.data.common.AdaptiveUrlImpl

/**
 * An image URL whose "__w-…__" marker lists the widths the server holds; each [AdaptiveSize]
 * picks one of them. A null or empty URL gives null.
 */
data class AdaptiveUrl(val url: String?) {

    fun getUrl(adaptiveSize: AdaptiveSize): String? =
        url?.takeIf { it.isNotEmpty() }?.let { AdaptiveUrlImpl.getUrl(it, adaptiveSize.pixels, adaptiveSize.pixels) }

    fun getUri(adaptiveSize: AdaptiveSize): Uri? = getUrl(adaptiveSize)?.let(Uri::parse)

    fun getUri(width: Int, height: Int): Uri? =
        url?.takeIf { it.isNotEmpty() }?.let { Uri.parse(AdaptiveUrlImpl.getUrl(it, width, height)) }
}
