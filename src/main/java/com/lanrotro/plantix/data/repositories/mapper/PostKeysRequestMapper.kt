/*
 * Builds the community post keys request from the feed, the filter, the user, the location, the
 * paging range and build details, with no network or database access.
 */
package com.lanrotro.plantix.data.repositories.mapper

import android.location.Location
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.models.community.PostKeysRequest
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.PostFilterType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop

/**
 * Focus crops are sent as their crops' keys under usersVarieties and pathogen ids as strings. The
 * build type goes as its lowercase enum name and the flavor as its flavorName. The location goes
 * as raw latitude and longitude. firstPage and lastPage pass through unchanged as pagingStart and
 * pagingEnd. Empty filter lists give empty lists in the request.
 */
internal object PostKeysRequestMapper {

    /**
     * The feed is sent by its key, the filter by its request key, crops by their keys.
     */
    fun map(
        feedType: CommunityFeedType,
        postFilterType: PostFilterType,
        userId: String,
        userLanguage: String,
        languages: List<String>,
        userCountry: String,
        userLocation: Location,
        filterCrops: List<Crop>,
        filterPathogenIds: List<Int>,
        filterFocusCrops: List<FocusCrop>,
        searchQuery: String,
        firstPage: Int,
        lastPage: Int,
        buildInformation: BuildInformation,
    ): PostKeysRequest = PostKeysRequest(
        languages = languages,
        buildType = buildInformation.buildType.name.lowercase(),
        flavor = buildInformation.flavor.flavorName,
        userId = userId,
        userCountryIso = userCountry,
        parentFeed = feedType.key,
        latitude = userLocation.latitude,
        longitude = userLocation.longitude,
        pagingStart = firstPage,
        pagingEnd = lastPage,
        userLanguageIso = userLanguage,
        sortBy = postFilterType.requestKey,
        crops = filterCrops.map { it.key },
        usersVarieties = filterFocusCrops.map { it.crop.key },
        pathogenIds = filterPathogenIds.map { it.toString() },
        searchQuery = searchQuery,
    )
}
