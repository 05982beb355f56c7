/*
 * Stores community feed filters in preferences: selected crops, languages, sort variant and active
 * feed, with defaults when nothing is stored. Each getter reads its preference on demand, while
 * communityFilterLiveData holds a crop-and-sort snapshot that is rebuilt after storeFilterCrops
 * writes; other preference changes do not refresh it here.
 */
package com.lanrotro.plantix.repositories

import androidx.lifecycle.MutableLiveData
import com.lanrotro.plantix.PeatPreferences
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityFilterDetails
import com.lanrotro.plantix.domain.CommunityFilterRepository
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.common.Preference
import com.lanrotro.plantix.forum.backend.util.UserRank
import java.util.ArrayList
import java.util.HashSet

class CommunityFilterRepositoryImpl(
    @JvmField val filterCropsPref: Preference<Set<String>>,
    @JvmField val userRankPref: Preference<String>,
    @JvmField val sortVariantPref: Preference<String>,
    @JvmField val activeFeedPref: Preference<String>,
    @JvmField val languageFilterPref: Preference<Set<String>>
) : CommunityFilterRepository {
    /**
     * Built during construction from the preferences passed in, so observers get the stored crops
     * and sort variant right away.
     */
    @JvmField
    val communityFilterLiveData: MutableLiveData<CommunityFilterDetails> =
        MutableLiveData(
            CommunityFilterDetails(
                getFilterCrops(),
                sortVariant
            )
        )

    override val feed: CommunityFeedType
        get() {
            // Falls back to the MY_COMMUNITY key when nothing is stored; a stored key absent from
            // the map throws.
            val key = activeFeedPref.get(CommunityFeedType.MY_COMMUNITY.key)
            return CommunityFeedType.map[key] ?: throw IllegalArgumentException("Unknown key '$key'.")
        }

    override fun storeFilterCrops(cropsToFilter: Collection<Crop>) {
        val cropKeys: MutableSet<String> = HashSet(cropsToFilter.size)
        for (crop in cropsToFilter) {
            cropKeys.add(crop.key)
        }
        // set is reached through a cast to PreferenceImpl, so any other Preference implementation
        // makes this throw ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (filterCropsPref as PeatPreferences.PreferenceImpl<Set<String>>).set(cropKeys)
        updateFilterLiveData()
    }

    override fun getFilterCrops(): List<Crop> {
        val cropKeys: Set<String> = filterCropsPref.get(emptySet())
        return ArrayList(Crop.fromKeys(cropKeys))
    }

    override fun getLanguages(): List<String> {
        val languages = ArrayList<String>()
        // exists() separates never-set from set-to-empty: a stored empty set gives an empty list,
        // and only a missing preference falls back to the user's language.
        if ((languageFilterPref as PeatPreferences.PreferenceImpl<*>).exists()) {
            languages.addAll(languageFilterPref.get(emptySet()))
        } else {
            languages.add(UserRepositoryImpl.getInstance().userLanguage)
        }
        return languages
    }

    override val sortVariant: CommunityFeedSortVariant
        get() {
            val rank = userRankPref.get("no_profile")
            // A stored sort key wins; otherwise Rank_5 users default to NEWEST and every other
            // rank string to POPULAR.
            val defaultSortVariant =
                if (UserRank.Rank_5.key == rank) CommunityFeedSortVariant.NEWEST else CommunityFeedSortVariant.POPULAR
            val key = sortVariantPref.get(defaultSortVariant.key)
            return CommunityFeedSortVariant.map[key] ?: throw IllegalArgumentException("Unknown key '$key'.")
        }

    /**
     * Assigns value directly, so it must run on the main thread.
     */
    fun updateFilterLiveData() {
        communityFilterLiveData.value =
            CommunityFilterDetails(
                getFilterCrops(),
                sortVariant
            )
    }

    companion object {
        @JvmField
        var instance: CommunityFilterRepositoryImpl? = null
    }
}
