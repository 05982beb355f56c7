/*
 * Reads a category slug from path segment 2 and a product id from segment 3 into
 * OpenDukaanProduct. Only a missing segment throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenDukaanProduct

object OpenDukaanProductMapper {

    fun map(
        link: String
    ): OpenDukaanProduct {
        val uri = Uri.parse(link)
        val webCategory = uri.getPathSegmentAt(2)
        val productId = uri.getPathSegmentAt(3)

        if (webCategory == null || productId == null) {
            throw DeeplinkMappingException(OpenDukaanProduct::class, link)
        }
        // Unlike the category mapper, an unknown slug is not an error here: map returns null and
        // the product is still opened with a null category.
        val category = DukaanWebCategoryKeyMapper.map(webCategory)
        return OpenDukaanProduct(category, productId)
    }
}
