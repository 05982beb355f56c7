/*
 * Short ONDC product form: takes the product id from path segment 2 and passes a null category. A
 * missing id throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenOndcProduct

object OpenOndcProductShortMapper {

    fun map(
        link: String
    ): OpenOndcProduct {
        val uri = Uri.parse(link)
        val productId = uri.getPathSegmentAt(2)

        if (productId == null) {
            throw DeeplinkMappingException(OpenOndcProduct::class, link)
        }
        return OpenOndcProduct(productId, null)
    }
}
