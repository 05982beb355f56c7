/*
 * Short product link form: the product id comes from path segment 2 and no category is read, so it
 * is passed as null. A missing id throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenDukaanProduct

object OpenDukaanProductShortMapper {

    fun map(
        link: String
    ): OpenDukaanProduct {
        val uri = Uri.parse(link)
        val productId = uri.getPathSegmentAt(2)

        if (productId == null) {
            throw DeeplinkMappingException(OpenDukaanProduct::class, link)
        }
        return OpenDukaanProduct(null, productId)
    }
}
