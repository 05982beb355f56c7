/*
 * Fetches ads for a zone and its targeting data, as one nullable item or a list, each wrapped in
 * Resource.
 */
package com.lanrotro.plantix.domain.advertisement

import com.lanrotro.plantix.domain.Resource

interface AdvertisementRepository {
    suspend fun requestAdItem(zone: AdZone, targetingData: AdTargetingData): Resource<AdItem?>
    suspend fun requestAdItemList(zone: AdZone, targetingData: AdTargetingData): Resource<List<AdItem>>
}
