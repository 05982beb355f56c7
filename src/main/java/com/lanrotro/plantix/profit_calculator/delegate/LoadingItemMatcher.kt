/*
 * True exactly when the item is a CropExpensesLoadingItem; the list and position arguments never
 * affect the result.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesLoadingItem

internal class LoadingItemMatcher: (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropExpensesLoadingItem
    }
}
