/*
 * Represents one week of a fertilizer combination in the details list, paired with its position.
 * Row identity uses only the index, and content uses only the combination, so a new combination at
 * the same index updates that row in place.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.fertilizer_calculator.ui.FertilizerInputCombinationItem

data class FertilizerCombinationDetailsWeekItem(
    private val combinationIndex: Int,
    val combination: FertilizerInputCombinationItem
) : FertilizerCombinationDetailsItem {
    /**
     * combinationIndex is private, so it can be compared only inside this class.
     */
    override fun isSameItem(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationDetailsWeekItem
                && otherItem.combinationIndex == combinationIndex
    }

    override fun isSameContent(otherItem: FertilizerCombinationDetailsItem): Boolean {
        return otherItem is FertilizerCombinationDetailsWeekItem
                && otherItem.combination == combination
    }

    /**
     * Always returns null, so content changes get no payload keys.
     */
    override fun generatePayloadFor(differentItem: FertilizerCombinationDetailsItem): Collection<Int>? {
        return null
    }
}
