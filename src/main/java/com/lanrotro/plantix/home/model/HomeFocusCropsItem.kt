/*
 * Model of the single focus crops row: any two are the same row, and their content matches when
 * the crop lists are equal.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The row of the user's focus crops.
 */
data class HomeFocusCropsItem(
    val crops: List<Crop>
) : HomeItem, SimpleDiffCallback.DiffComparable<HomeFocusCropsItem> {

    override val viewType: Int = 4

    override fun isSameItem(otherItem: HomeFocusCropsItem): Boolean = true

    override fun isSameContent(otherItem: HomeFocusCropsItem): Boolean = otherItem.crops == crops
}
