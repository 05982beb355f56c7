/*
 * Holds the crops header of the financial overview: focus crops, other crops, whether any crop is
 * selected and whether delete mode is on. Any two header items match as the same item, and the
 * content check compares all four fields, so a mode switch alone counts as a change.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.crop.Crop

internal data class FinancialOverviewCropsHeadItem(
    val userFocusCrops: List<Crop>,
    val otherCrops: List<Crop>,
    val hasSelectedCrops: Boolean,
    val isDeleteMode: Boolean
) : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewCropsHeadItem
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewCropsHeadItem &&
                (otherItem.isDeleteMode == isDeleteMode &&
                        otherItem.userFocusCrops == userFocusCrops &&
                        otherItem.otherCrops == otherCrops &&
                        otherItem.hasSelectedCrops == hasSelectedCrops)
    }

    override fun generatePayloadFor(differentItem: FinancialOverviewItem): Collection<Int> = emptySet<Int>()
}
