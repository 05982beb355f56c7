/*
 * Takes the post id from the "post_id" parameter returned by getParam, not from a path segment. If
 * that parameter is absent, it throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getParam
import com.lanrotro.plantix.domain.deeplink.OpenCommunityPost

object OpenLegacyCommunityPostMapper {

    fun map(
        link: String
    ): OpenCommunityPost {
        val uri = Uri.parse(link)
        val postId = uri.getParam("post_id")

        if (postId == null) {
            throw DeeplinkMappingException(OpenCommunityPost::class, link)
        }
        return OpenCommunityPost(postId)
    }
}
