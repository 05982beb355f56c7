/*
 * Represents one crop row of the financial overview with its formatted profit, list position and
 * delete-mode flag. Rows match by crop, and content differs when the profit text, position or
 * delete mode changes.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

internal data class FinancialOverviewCropItem(
    val cropProfitTextFormat: IndiaCurrencyFormatter.Result,
    val crop: Crop,
    val relativePosition: ItemRelativePosition,
    val isDeleteMode: Boolean
) : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        // Any other item type casts to null, and null never equals the non-null crop, so the
        // result is false.
        return (otherItem as? FinancialOverviewCropItem)?.crop == crop
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return (otherItem as? FinancialOverviewCropItem)?.let { other ->
            other.cropProfitTextFormat == cropProfitTextFormat &&
                    other.relativePosition == relativePosition &&
                    other.isDeleteMode == isDeleteMode
        } ?: false
    }

    override fun generatePayloadFor(differentItem: FinancialOverviewItem): Collection<Int> = emptySet<Int>()
}
