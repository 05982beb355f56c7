/*
 * Accepts an item only if it is a CropTransactionItem; null is rejected, and list and position are
 * ignored.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropTransactionItem

internal class TransactionItemMatcher: (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropTransactionItem
    }
}
