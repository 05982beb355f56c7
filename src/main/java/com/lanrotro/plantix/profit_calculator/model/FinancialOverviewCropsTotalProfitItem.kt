/*
 * Carries the total profit summary: formatted total, optional graph data, the crop list, the
 * selected crop and a flag to scroll to it. Any two such items match as the same item, and content
 * compares all five fields, so toggling scrollToCrop alone marks a change.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.profit_calculator.ui.GraphViewData
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

internal data class FinancialOverviewCropsTotalProfitItem(
    val totalProfitTextFormat: IndiaCurrencyFormatter.Result,
    val graphViewData: GraphViewData?,
    val crops: List<Crop>,
    var selectedCrop: Crop?,
    var scrollToCrop: Boolean
) : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewCropsTotalProfitItem
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return (otherItem as? FinancialOverviewCropsTotalProfitItem)?.let { other ->
            other.totalProfitTextFormat == totalProfitTextFormat &&
                    other.graphViewData == graphViewData &&
                    other.crops == crops &&
                    other.selectedCrop == selectedCrop &&
                    other.scrollToCrop == scrollToCrop
        } ?: false
    }

    override fun generatePayloadFor(differentItem: FinancialOverviewItem): Collection<Int> = emptySet<Int>()
}
