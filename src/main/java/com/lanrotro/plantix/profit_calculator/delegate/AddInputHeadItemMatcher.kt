/*
 * Reports whether an item is a CropExpensesAddButtonItem; the list and position arguments are
 * ignored, and null gives false.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesAddButtonItem

internal class AddInputHeadItemMatcher : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropExpensesAddButtonItem
    }
}
