/*
 * List entry for the feedback row. Every instance is the same row, and its content differs only
 * when the selection flag flips, so a toggle updates the existing row.
 */
package com.lanrotro.plantix.profit_calculator.model

data class FinancialOverviewFeedbackItem(
    val isFeedbackSelected: Boolean,
) : FinancialOverviewItem {
    override fun isSameItem(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewFeedbackItem
    }

    override fun isSameContent(otherItem: FinancialOverviewItem): Boolean {
        return otherItem is FinancialOverviewFeedbackItem
                && otherItem.isFeedbackSelected == isFeedbackSelected
    }
}
