/*
 * Tractor with its price text, shown as a card.
 */
package com.lanrotro.plantix.carnot.model

import com.lanrotro.plantix.domain.carnot.CarnotTractor
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

data class CarnotTractorUiItem(
    val tractor: CarnotTractor,
    val pricePerAreaText: String,
) : SimpleDiffCallback.DiffComparable<CarnotTractorUiItem> {
    override fun isSameItem(otherItem: CarnotTractorUiItem): Boolean {
        return otherItem.tractor.id == tractor.id
    }

    /**
     * Always true, so items with the same tractor id never differ in content, even with new price
     * text.
     */
    override fun isSameContent(otherItem: CarnotTractorUiItem): Boolean {
        return true
    }
}
