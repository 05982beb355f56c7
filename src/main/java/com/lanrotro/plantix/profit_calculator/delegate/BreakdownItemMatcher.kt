/*
 * True only for CropExpensesBreakdownItem instances; null or any other type gives false, whatever
 * the list or position.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesBreakdownItem

internal class BreakdownItemMatcher : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropExpensesBreakdownItem
    }
}
