/*
 * Maps a pathogen link to OpenPathogenDetails using the numeric id at path segment 3. Unlike the
 * other mappers, it does not throw DeeplinkMappingException for a bad id and returns a different
 * Deeplink instead.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.Deeplink
import com.lanrotro.plantix.domain.deeplink.OpenLibrary
import com.lanrotro.plantix.domain.deeplink.OpenPathogenDetails

object OpenPathogenDetailsMapper {

    fun map(
        link: String
    ): Deeplink {
        val uri = Uri.parse(link)
        // toIntOrNull also turns a non-numeric or out-of-range segment, such as "abc", into null,
        // so those links also fall back to OpenLibrary.
        val pathogenId = uri.getPathSegmentAt(3)?.toIntOrNull()

        // Without a valid pathogen id the library home is opened instead.
        if (pathogenId == null) {
            return OpenLibrary(Deeplink.NavTab.HOME)
        }
        return OpenPathogenDetails(pathogenId)
    }
}
