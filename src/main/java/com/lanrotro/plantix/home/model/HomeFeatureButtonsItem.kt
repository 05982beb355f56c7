/*
 * Model of the feature buttons row. Diffing treats any two instances as the same row, and the
 * content differs once the button list differs.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.home.ui.HomeFeature
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The row of feature buttons; each button may carry a badge count.
 */
data class HomeFeatureButtonsItem(
    val features: List<FeatureButtonHolder>
) : HomeItem, SimpleDiffCallback.DiffComparable<HomeFeatureButtonsItem> {

    override val viewType: Int = 1

    override fun isSameItem(otherItem: HomeFeatureButtonsItem): Boolean = true

    override fun isSameContent(otherItem: HomeFeatureButtonsItem): Boolean = otherItem.features == features

    /**
     * Equality compares both feature and badge count, so a badge change alone makes isSameContent
     * false.
     */
    data class FeatureButtonHolder(val feature: HomeFeature, val badgeCount: Int = 0)
}
