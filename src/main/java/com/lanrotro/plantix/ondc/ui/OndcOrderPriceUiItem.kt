package com.lanrotro.plantix.ondc.ui

import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * One row of an order's price breakdown: its label, formatted price and whether it costs or saves.
 * Rows keep their place in the breakdown by sortingIndex.
 */
data class OndcOrderPriceUiItem(
    val sortingIndex: Int,
    val name: String,
    val price: String,
    val type: ItemType = ItemType.COST,
    val itemHint: String? = null,
) : SimpleDiffCallback.DiffComparable<OndcOrderPriceUiItem> {

    enum class ItemType { COST, DISCOUNT }

    override fun isSameItem(otherItem: OndcOrderPriceUiItem): Boolean = otherItem.sortingIndex == sortingIndex

    override fun isSameContent(otherItem: OndcOrderPriceUiItem): Boolean = otherItem == this
}
