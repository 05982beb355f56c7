/*
 * Pairs a domain AdItem with EventData, the ids and tracking URLs that the mappers hand to
 * trackEventCallback.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.domain.advertisement.AdItem

internal data class AdItemData(val item: AdItem, val eventData: EventData) {

    /**
     * Only clickTrackingUrl may be null, so every item carries eligible and viewable URLs.
     */
    data class EventData(
        val clientItemId: String,
        val adButlerItemId: Long,
        val zoneId: Long,
        val campaignId: Long,
        val eligibleTrackingUrl: String,
        val viewableTrackingUrl: String,
        val clickTrackingUrl: String?,
        val usesCustomClickUrl: Boolean
    )
}
