/*
 * Single loading placeholder row. As an object it matches only itself, and its content never
 * counts as changed.
 */
package com.lanrotro.plantix.profit_calculator.model

object FinancialOverviewLoadingItem : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewLoadingItem
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return true
    }
}
