/*
 * Reads and stores the community feed filters: crops, languages, sort variant and feed type. Only
 * getCommunityFilterDetails is observable as LiveData, and it covers just crops and sort variant.
 */
package com.lanrotro.plantix.domain.community

import androidx.lifecycle.LiveData
import com.lanrotro.plantix.domain.crop.Crop

interface CommunityFilterRepository {

    fun getFilterCrops(): Set<Crop>
    fun getSortVariant(): CommunityFeedSortVariant
    fun getFeed(): CommunityFeedType
    fun getSelectedLanguages(): Set<String>
    fun getCommunityFilterDetails(): LiveData<CommunityFilterDetails>
    /**
     * Crop selections are stored as strings, but getFilterCrops returns Crop objects.
     */
    fun storeFilterCrops(selection: Collection<String>)
    fun storeSelectedLanguages(selection: List<String>)
    fun storeSortVariant(sortVariant: CommunityFeedSortVariant)
    fun storeFeed(feed: CommunityFeedType)
}
