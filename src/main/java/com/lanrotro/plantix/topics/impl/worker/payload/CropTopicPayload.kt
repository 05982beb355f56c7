/*
 * Holds the chosen event identifier and, when one is found, that event's image and optional title.
 */
package com.lanrotro.plantix.topics.impl.worker.payload

internal class CropTopicPayload(
    val eventIdentifier: String,
    val eventDetails: EventDetails?,
) {

    data class EventDetails(
        val imageUrl: String,
        val title: String?,
    )
}
