/*
 * Parses the "peat_id" parameter as an Int for OpenPathogenDetails. A missing value, a non-numeric
 * one such as "abc", or one beyond Int range becomes null and throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getParam
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails

object OpenLegacyPathogenDetailsMapper {

    fun map(
        link: String
    ): OpenPathogenDetails {
        val uri = Uri.parse(link)
        val pathogenId = uri.getParam("peat_id")?.toIntOrNull()

        if (pathogenId == null) {
            throw DeeplinkMappingException(OpenPathogenDetails::class, link)
        }
        return OpenPathogenDetails(pathogenId)
    }
}
