/*
 * Takes a community post id from path segment 3 of a link and wraps it in OpenCommunityPost. If
 * that segment is absent, it throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenCommunityPost

object OpenCommunityPostMapper {

    fun map(
        link: String
    ): OpenCommunityPost {
        val uri = Uri.parse(link)
        val postId = uri.getPathSegmentAt(3)

        if (postId == null) {
            throw DeeplinkMappingException(OpenCommunityPost::class, link)
        }
        return OpenCommunityPost(postId)
    }
}
