/*
 * Decides whether a list entry belongs to the transaction head view. It returns true exactly when
 * the entry is CropExpensesTransactionHeadItem and ignores the list and position arguments.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesItem
import com.lanrotro.plantix.profit_calculator.model.CropExpensesTransactionHeadItem

internal class TransactionsHeadItemMatcher : Function3<Any?, MutableList<CropExpensesItem>, Int, Boolean> {
    override fun invoke(
        item: Any?,
        items: MutableList<CropExpensesItem>,
        position: Int
    ): Boolean {
        return item is CropExpensesTransactionHeadItem
    }
}
