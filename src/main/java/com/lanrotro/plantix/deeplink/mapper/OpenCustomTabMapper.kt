/*
 * Uses what subPathAfterSegment gives for the "web_link" segment as the URL for OpenCustomTab. A
 * null result throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.subPathAfterSegment
import com.lanrotro.plantix.domain.deeplink.OpenCustomTab

object OpenCustomTabMapper {

    fun map(
        link: String
    ): OpenCustomTab {
        val uri = Uri.parse(link)
        val httpUrl = uri.subPathAfterSegment("web_link")

        if (httpUrl == null) {
            throw DeeplinkMappingException(OpenCustomTab::class, link)
        }
        return OpenCustomTab(httpUrl)
    }
}
