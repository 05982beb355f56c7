/*
 * Returns true only for CropExpensesViewAllButtonItem instances, so null and every other type give
 * false regardless of position.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesViewAllButtonItem

internal class ViewAllButtonItemMatcher : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropExpensesViewAllButtonItem
    }
}
