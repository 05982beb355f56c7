package com.lanrotro.plantix.share

import android.net.Uri

/**
 * Builds an https link from an authority, path segments in the order added and an optional anchor.
 */
class LinkUriBuilder {
    private val builder = Uri.Builder().scheme("https").authority(DEFAULT_AUTHORITY)

    fun setAuthority(authority: String): LinkUriBuilder = apply { builder.authority(authority) }

    fun addPath(segment: String): LinkUriBuilder = apply { builder.appendPath(segment) }

    fun setAnchor(anchor: String): LinkUriBuilder = apply { builder.fragment(anchor) }

    fun build(): Uri = builder.build()

    companion object {
        const val DEFAULT_AUTHORITY = "links.example"
    }
}
