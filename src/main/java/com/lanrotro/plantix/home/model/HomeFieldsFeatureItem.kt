package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * The home row of the fields feature: loading, the entrance card (no field yet) or the fields
 * carousel. There is one such row, so any two are the same row.
 */
sealed interface HomeFieldsFeatureItem : HomeItem, SimpleDiffCallback.DiffComparable<HomeFieldsFeatureItem>,
    PayloadDiffCallback.PayloadGenerator<HomeFieldsFeatureItem, Any> {
    override fun isSameItem(otherItem: HomeFieldsFeatureItem): Boolean = true
    override fun isSameContent(otherItem: HomeFieldsFeatureItem): Boolean = otherItem == this
    override fun generatePayloadFor(differentItem: HomeFieldsFeatureItem): Collection<Any>? = null
}

object HomeFieldsLoadingItem : HomeFieldsFeatureItem {
    override val viewType: Int = 15
}

/** The card that invites to add a first field; the badge shows until the user has seen the fields. */
data class HomeFieldsEntranceItem(val showNewBadge: Boolean) : HomeFieldsFeatureItem {
    override val viewType: Int = 14
}
