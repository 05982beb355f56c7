/*
 * Maps a single-ad response to at most one AdItemData on the given dispatcher, which defaults to
 * Dispatchers.Default. Only firstPlacement is handed to PlacementResponseMapper. A missing
 * placement yields null when the status is "NO_ADS" and throws otherwise.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.adbutler.AdItemResponse
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdItemType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AdItemResponseMapper {

    internal suspend fun map(
        response: AdItemResponse,
        zoneId: Long,
        supportedTypes: Set<AdItemType>,
        trackEventCallback: (AdItemEvent, AdItemData.EventData) -> Unit,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
    ): AdItemData? = withContext(dispatcher) {
        val firstPlacement = response.placements.firstPlacement
        // A null firstPlacement is the only path that ends in null here.
        if (firstPlacement == null) {
            // A null placement with any other status, such as an error status, throws
            // IllegalArgumentException rather than returning null.
            require("NO_ADS" == response.status) {
                "Can not map AdItem without placement. Status: ${response.status}"
            }
            return@withContext null
        }
        return@withContext PlacementResponseMapper.map(
            firstPlacement,
            zoneId,
            supportedTypes,
            trackEventCallback,
            dispatcher
        )
    }

}
