/*
 * Selects items that are CropTransactionViewItem instances; null fails the type check, and list
 * and position are unused.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropTransactionViewItem

internal class ExpensesItemMatcher: (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropTransactionViewItem
    }
}
