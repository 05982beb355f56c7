/*
 * Builds a domain notification event from a single crop advisory event response and an identifier
 * supplied by the caller. The crop and category are required, and requireNotNull throws
 * IllegalArgumentException when either is null. The other fields are copied as they are. The
 * result is a private data class, so callers only ever see the interface.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventResponse
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryNotificationEvent

object CropAdvisoryNotificationEventResponseMapper {

    /** Throws when the response names no (known) crop or no category. */
    fun map(response: CropAdvisoryEventResponse, eventIdentifier: String): CropAdvisoryNotificationEvent =
        NotificationEvent(
            identifier = eventIdentifier,
            crop = Crop.fromKey(requireNotNull(response.cropKey)),
            eventCategory = requireNotNull(response.eventCategory),
            preventPathogens = response.preventPathogens,
            startDay = response.startDay,
            endDay = response.endDay,
            title = response.title,
            nutshell = response.nutshell,
            description = response.description,
        )

    /**
     * Because this is a data class, two events with equal fields compare as equal.
     */
    private data class NotificationEvent(
        override val identifier: String,
        override val crop: Crop,
        override val eventCategory: String,
        override val preventPathogens: List<Int>,
        override val startDay: Int,
        override val endDay: Int,
        override val title: String,
        override val nutshell: String?,
        override val description: String?,
    ) : CropAdvisoryNotificationEvent
}
