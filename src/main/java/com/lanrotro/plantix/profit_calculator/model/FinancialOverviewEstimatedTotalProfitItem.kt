/*
 * List entry that carries the formatted estimated total profit. Any two instances count as the
 * same row, so a new value is diffed as a content change of that one row.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

data class FinancialOverviewEstimatedTotalProfitItem(
    val estimatedTotalProfitTextFormat: IndiaCurrencyFormatter.Result
) : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewEstimatedTotalProfitItem
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewEstimatedTotalProfitItem
                && otherItem.estimatedTotalProfitTextFormat == estimatedTotalProfitTextFormat
    }
}
