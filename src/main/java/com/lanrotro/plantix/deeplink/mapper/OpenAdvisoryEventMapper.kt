/*
 * Builds an OpenAdvisoryEvent from a link, taking the category from path segment 3 (upper-cased)
 * and the event id from segment 4. If either segment is missing, it throws
 * DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenAdvisoryEvent

object OpenAdvisoryEventMapper {

    fun map(
        link: String
    ): OpenAdvisoryEvent {
        val uri = Uri.parse(link)
        val category = uri.getPathSegmentAt(3)?.uppercase()
        val eventId = uri.getPathSegmentAt(4)

        if (category == null || eventId == null) {
            throw DeeplinkMappingException(OpenAdvisoryEvent::class, link)
        }
        return OpenAdvisoryEvent(category, eventId)
    }
}
