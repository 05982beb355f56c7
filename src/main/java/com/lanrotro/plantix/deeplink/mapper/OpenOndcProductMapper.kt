/*
 * Needs both a category that can be resolved at path segment 2 and a product id at segment 3.
 * Unlike OpenDukaanProductMapper, an unknown category here is an error, not a null.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenOndcProduct

object OpenOndcProductMapper {

    fun map(
        link: String
    ): OpenOndcProduct {
        val uri = Uri.parse(link)
        val category = uri.getPathSegmentAt(2)?.let(OndcWebCategoryKeyMapper::map)
        val productId = uri.getPathSegmentAt(3)

        if (category == null || productId == null) {
            throw DeeplinkMappingException(OpenOndcProduct::class, link)
        }
        // OpenOndcProduct takes the product id first and the category second, the reverse of
        // OpenDukaanProduct.
        return OpenOndcProduct(productId, category)
    }
}
