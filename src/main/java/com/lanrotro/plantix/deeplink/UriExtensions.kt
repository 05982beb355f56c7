package com.lanrotro.plantix.deeplink

import android.net.Uri

/**
 * Reading the parts of a deeplink url; each gives null where the link lacks the part.
 */
object UriExtensions {

    /** The path segment at the zero-based index. */
    fun Uri.getPathSegmentAt(index: Int): String? = pathSegments.getOrNull(index)

    fun Uri.getParam(name: String): String? = getQueryParameter(name)

    /** The fragment after "#". */
    fun Uri.getAnchor(): String? = fragment

    /** The rest of the path after the given segment, e.g. the url that follows "web_link/". */
    fun Uri.subPathAfterSegment(segment: String): String? =
        path?.substringAfter("/$segment/", "")?.takeIf { it.isNotEmpty() }
}
