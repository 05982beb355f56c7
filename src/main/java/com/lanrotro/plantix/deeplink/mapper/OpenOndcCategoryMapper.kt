/*
 * Resolves path segment 2 through OndcWebCategoryKeyMapper into an OndcProductCategory for
 * OpenOndcCategory. It throws DeeplinkMappingException if the segment is missing or if neither the
 * web-category nor the product-category lookup knows the key.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenOndcCategory

object OpenOndcCategoryMapper {

    fun map(
        link: String
    ): OpenOndcCategory {
        val uri = Uri.parse(link)
        val category = uri.getPathSegmentAt(2)?.let(OndcWebCategoryKeyMapper::map)

        if (category == null) {
            throw DeeplinkMappingException(OpenOndcCategory::class, link)
        }
        return OpenOndcCategory(category)
    }
}
