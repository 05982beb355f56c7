/*
 * Home list entry for an optional standard ad, compared only by the ad's id.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class HomeTextAdvertisementItem(val adItem: AdItem.Standard?, var isRefreshable: Boolean = false) :
    HomeItem, SimpleDiffCallback.DiffComparable<HomeTextAdvertisementItem> {

    /**
     * A missing ad gives view type -1 instead of 7.
     */
    override val viewType: Int = if (adItem != null) 7 else -1

    override fun isSameItem(otherItem: HomeTextAdvertisementItem): Boolean {
        return true
    }

    override fun isSameContent(otherItem: HomeTextAdvertisementItem): Boolean {
        // Two null ads, or ads with equal ids, count as equal content even if other ad fields
        // differ. isRefreshable is never compared.
        return otherItem.adItem?.id == adItem?.id
    }
}
