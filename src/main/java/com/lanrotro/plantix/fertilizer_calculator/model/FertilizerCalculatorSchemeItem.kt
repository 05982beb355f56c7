/*
 * Describes one fertilizer scheme row, identified by schemeId, for list diffing. Content equality
 * compares both the combination items and hasProducts, but the payload only reports a change in
 * items.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerCombinationItem

data class FertilizerCalculatorSchemeItem(
    val schemeId: Int,
    val items: List<FertilizerCombinationItem>,
    val hasProducts: Boolean
) : FertilizerCalculatorItem {
    /**
     * Rows with the same schemeId are the same row even when their items differ.
     */
    override fun isSameItem(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorSchemeItem && otherItem.schemeId == schemeId
    }

    override fun isSameContent(otherItem: FertilizerCalculatorItem): Boolean {
        return otherItem is FertilizerCalculatorSchemeItem
                && otherItem.items == items
                && otherItem.hasProducts == hasProducts
    }

    /**
     * If only hasProducts differs, isSameContent is false but this returns an empty set.
     */
    override fun generatePayloadFor(differentItem: FertilizerCalculatorItem): Collection<Int>? {
        if (differentItem is FertilizerCalculatorSchemeItem) {
            return buildSet {
                if (differentItem.items != items) {
                    add(PAYLOAD_CONTENT)
                }
            }
        }
        return null
    }

    companion object {
        private const val PAYLOAD_CONTENT = 0
    }
}
