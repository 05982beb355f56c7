/*
 * Reads a numeric pathogen id from path segment 2 and returns OpenPathogenDetails, letting the
 * link's anchor decide whether preventive measures are shown.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getAnchor
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails

object OpenLegacyPathogenDetails2Mapper {

    fun map(
        link: String
    ): OpenPathogenDetails {
        val uri = Uri.parse(link)
        // toIntOrNull turns a non-numeric segment such as "12a", or one beyond Int range, into
        // null, so such links throw below.
        val pathogenId = uri.getPathSegmentAt(2)?.toIntOrNull()

        if (pathogenId == null) {
            throw DeeplinkMappingException(OpenPathogenDetails::class, link)
        }
        // Only an anchor equal to "treat_now" turns preventive measures off; any other result from
        // getAnchor keeps them on.
        val showPreventiveMeasures = uri.getAnchor() != "treat_now"
        return OpenPathogenDetails(pathogenId, showPreventiveMeasures)
    }
}
