/*
 * List item for the expense breakdown: graph data, the expense type of each bar, an optional
 * selected bar and a scroll flag. Any two breakdown items count as the same item, so it acts as
 * one entry. Its content check compares all four properties, so a different selection or scroll
 * flag alone marks the content as changed.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.profit_calculator.ui.GraphViewData

data class CropExpensesBreakdownItem internal constructor(
    val graphViewData: GraphViewData,
    val graphBarTypes: List<ExpenseType>,
    var selectedBarType: ExpenseType? = null,
    var scrollToBar: Boolean = false,
) : CropExpensesItem {

    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesBreakdownItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropExpensesBreakdownItem &&
                otherItem.graphViewData == graphViewData &&
                otherItem.graphBarTypes == graphBarTypes &&
                otherItem.selectedBarType == selectedBarType &&
                otherItem.scrollToBar == scrollToBar
    }
}
