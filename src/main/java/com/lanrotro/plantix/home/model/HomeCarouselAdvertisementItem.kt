package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.mobile_ads_ui.model.AdvertisementCarouselItem
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The home ad carousel. It becomes refreshable once a shown ad left the screen after it was
 * tracked as viewed.
 */
data class HomeCarouselAdvertisementItem(
    val adItems: List<AdvertisementCarouselItem>
) : HomeItem, SimpleDiffCallback.DiffComparable<HomeCarouselAdvertisementItem> {

    private var refreshable = false

    val isRefreshable: Boolean
        get() = refreshable

    override val viewType: Int = 8

    fun setRefreshable(isRefreshable: Boolean) {
        refreshable = isRefreshable
    }

    override fun isSameItem(otherItem: HomeCarouselAdvertisementItem): Boolean = true

    override fun isSameContent(otherItem: HomeCarouselAdvertisementItem): Boolean = otherItem.adItems == adItems
}
