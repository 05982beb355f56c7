/*
 * Common base for the financial overview list entries, giving each row identity and content
 * comparison. By default no row generates a payload for a changed item.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface FinancialOverviewItem : SimpleDiffCallback.DiffComparable<FinancialOverviewItem>,
    PayloadDiffCallback.PayloadGenerator<FinancialOverviewItem, Int> {

    override fun generatePayloadFor(differentItem: FinancialOverviewItem): Collection<Int>? {
        return null
    }
}
