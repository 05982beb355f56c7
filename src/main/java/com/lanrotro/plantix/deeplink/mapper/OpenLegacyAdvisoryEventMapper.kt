/*
 * Maps the legacy advisory link form, which gives only an event id at path segment 3, to
 * OpenAdvisoryEvent with a null category. A missing id throws DeeplinkMappingException.
 */
package com.lanrotro.plantix.deeplink.mapper

import android.net.Uri
import com.lanrotro.plantix.deeplink.UriExtensions.getPathSegmentAt
import com.lanrotro.plantix.domain.deeplink.OpenAdvisoryEvent

object OpenLegacyAdvisoryEventMapper {

    fun map(
        link: String
    ): OpenAdvisoryEvent {
        val uri = Uri.parse(link)
        val eventId = uri.getPathSegmentAt(3)

        if (eventId == null) {
            throw DeeplinkMappingException(OpenAdvisoryEvent::class, link)
        }
        return OpenAdvisoryEvent(null, eventId)
    }
}
