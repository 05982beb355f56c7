/*
 * Turns an ad list response into AdItemData on the given dispatcher, which defaults to
 * Dispatchers.Default. An empty placement list is accepted only when the status says there are no
 * ads, and then yields an empty list. Otherwise the whole placement list goes to
 * PlacementResponseMapper.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.adbutler.AdItemListResponse
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdItemType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AdItemListResponseMapper {

    internal suspend fun map(
        response: AdItemListResponse,
        zoneId: Long,
        supportedTypes: Set<AdItemType>,
        trackEventCallback: (AdItemEvent, AdItemData.EventData) -> Unit,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): List<AdItemData> = withContext(dispatcher) {
        if (response.placements.isEmpty()) {
            // Any other status with zero placements counts as malformed, so require throws
            // IllegalArgumentException, for example for a status of "OK".
            require("NO_ADS" == response.status) {
                "Can not map AdItem without placement. Status: ${response.status}"
            }
            return@withContext emptyList()
        }
        // Zone, supported types, callback and dispatcher are forwarded unchanged.
        return@withContext PlacementResponseMapper.map(
            response.placements,
            zoneId,
            supportedTypes,
            trackEventCallback,
            dispatcher
        )
    }

}
