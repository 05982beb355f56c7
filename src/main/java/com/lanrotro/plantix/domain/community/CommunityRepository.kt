/*
 * Fetches community post keys for a feed, wrapped in a Resource.
 */
package com.lanrotro.plantix.domain.community

import android.location.Location
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop

interface CommunityRepository {
    /**
     * Suspends until one page of post keys is loaded, with startAt and itemLimit selecting the
     * page. The trailing crop, post type, focus crop and id filters default to empty lists or an
     * empty string, so callers may omit them.
     */
    suspend fun getPostKeys(
        feedType: CommunityFeedType,
        postFilterType: PostFilterType,
        searchText: String,
        countryCode: String,
        adminArea: String,
        currentLocation: Location,
        startAt: Int,
        itemLimit: Int,
        languageCodeFilter: List<String>,
        crops: List<Crop> = emptyList(),
        postTypeFilter: List<Int> = emptyList(),
        focusCropFilter: List<FocusCrop> = emptyList(),
        idFilter: String = "",
    ): Resource<List<String>>
}
