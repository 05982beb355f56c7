/*
 * Turns path segment 2 of a link into a shop category key through DukaanWebCategoryKeyMapper and
 * wraps it in OpenDukaanCategory.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenDukaanCategory

object OpenDukaanCategoryMapper {

    fun map(
        link: String
    ): OpenDukaanCategory {
        val uri = Uri.parse(link)
        val webCategory = uri.getPathSegmentAt(2)
        // let skips the lookup when the segment is absent, so a missing segment and an unknown
        // slug such as "toys" both become one null and are caught by the single check below.
        val category = webCategory?.let(DukaanWebCategoryKeyMapper::map)

        if (category == null) {
            throw DeeplinkMappingException(OpenDukaanCategory::class, link)
        }
        return OpenDukaanCategory(category)
    }
}
