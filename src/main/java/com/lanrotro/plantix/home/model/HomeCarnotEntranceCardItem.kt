package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The entrance card of the tractor rental (Carnot); it carries no data, so one instance serves.
 */
object HomeCarnotEntranceCardItem : HomeItem, SimpleDiffCallback.DiffComparable<HomeCarnotEntranceCardItem> {
    override val viewType: Int = 13

    override fun isSameItem(otherItem: HomeCarnotEntranceCardItem): Boolean = true

    override fun isSameContent(otherItem: HomeCarnotEntranceCardItem): Boolean = true
}
