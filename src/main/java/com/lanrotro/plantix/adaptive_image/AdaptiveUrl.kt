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

    companion object {
        private const val CONTENT_PREFIX = "https://content.example/__w-100-200-400-600-800-1000__/"

        /**
         * A bare image name gets the content host's adaptive path (as the older
         * ABTestUtils.TabsColoring.prefixUrl gave it); a full URL stays as it is.
         */
        fun prefixUrl(url: String): String = if (url.isEmpty() || url.startsWith("http")) url else CONTENT_PREFIX + url
    }
}
