/*
 * Keeps the community feed filter (crops, sort order, feed type and languages) in
 * CommunitySettings and exposes crops plus sort order as LiveData. Every store method first writes
 * to settings and then calls updateFilterLiveData. That method rebuilds the details from a fresh
 * read of settings and posts them. Feed type and languages are persisted but are not part of the
 * posted details.
 */
package com.lanrotro.plantix.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityFilterDetails
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.community.CommunitySettings
import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.domain.crop.Crop

class CommunityFilterRepositoryImpl(private val communitySettings: CommunitySettings) :
    CommunityFilterRepository {
    /**
     * Seeded from current settings at construction, so observers receive a value before any store
     * call.
     */
    private val communityFilterLiveData: MutableLiveData<CommunityFilterDetails> =
        MutableLiveData(CommunityFilterDetails(getFilterCrops(), getSortVariant()))

    /**
     * The crops built from the stored keys are copied into a new HashSet, so equal crops collapse
     * to one entry.
     */
    override fun getFilterCrops(): Set<Crop> =
        java.util.HashSet(Crop.fromKeys(communitySettings.getCommunityFilterCrops()))

    override fun storeFilterCrops(cropKeys: Collection<String>) {
        communitySettings.setCommunityFilterCrops(cropKeys.toSet())
        updateFilterLiveData()
    }

    /**
     * The fallback key comes from the defaultSortingKey getter, so it follows the user's rank at
     * the time of each read.
     */
    override fun getSortVariant(): CommunityFeedSortVariant =
        CommunityFeedSortVariant.fromKey(
            communitySettings.getCommunityFilterSortVariant(
                defaultSortingKey
            )
        )

    override fun storeSortVariant(sortVariant: CommunityFeedSortVariant) {
        communitySettings.setCommunityFilterSortVariant(sortVariant.key)
        updateFilterLiveData()
    }

    /**
     * With no stored feed type, MY_COMMUNITY is used.
     */
    override fun getFeed(): CommunityFeedType =
        CommunityFeedType.fromKey(communitySettings.getCommunityFilterFeedType(CommunityFeedType.MY_COMMUNITY.key))

    override fun storeFeed(feedType: CommunityFeedType) {
        communitySettings.setCommunityFilterFeedType(feedType.key)
        updateFilterLiveData()
    }

    override fun getSelectedLanguages(): Set<String> {
        return communitySettings.getCommunityFilterLanguages()
    }

    override fun storeSelectedLanguages(languages: List<String>) {
        communitySettings.setCommunityFilterLanguages(languages.toSet())
        updateFilterLiveData()
    }

    override fun getCommunityFilterDetails(): LiveData<CommunityFilterDetails> {
        return communityFilterLiveData
    }

    fun updateFilterLiveData() {
        // postValue hands the update to the main thread, so it can be called from any thread; if
        // several posts arrive before it runs, observers see only the last one.
        communityFilterLiveData.postValue(CommunityFilterDetails(getFilterCrops(), getSortVariant()))
    }

    val defaultSortingKey: String
        get() {
            val userRankKey = communitySettings.getUserRankKey("no_profile")
            // Expert users default to NEWEST; any other rank, including the "no_profile" default,
            // gets POPULAR.
            return if (CommunityUserRank.RANK_EXPERT.key == userRankKey) CommunityFeedSortVariant.NEWEST.key else CommunityFeedSortVariant.POPULAR.key
        }
}
