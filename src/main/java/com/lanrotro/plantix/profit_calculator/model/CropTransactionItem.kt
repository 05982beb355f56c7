/*
 * Wraps one editable crop transaction with its currency symbol and selectable expense types as a
 * crop expenses entry. Any two such entries match as the same item and differ in content only when
 * one of these three values differs.
 */
package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import com.lanrotro.plantix.profit_calculator.ui.CropTransactionUiItem

internal data class CropTransactionItem(
    val currencySymbol: String,
    val selectableTypes: List<ExpenseType>,
    var transaction: CropTransactionUiItem,
) : CropExpensesItem {
    override fun isSameItem(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropTransactionItem
    }

    override fun isSameContent(otherItem: CropExpensesItem): Boolean {
        return otherItem is CropTransactionItem &&
                otherItem.transaction == transaction &&
                otherItem.selectableTypes == selectableTypes &&
                otherItem.currencySymbol == currencySymbol
    }
}
