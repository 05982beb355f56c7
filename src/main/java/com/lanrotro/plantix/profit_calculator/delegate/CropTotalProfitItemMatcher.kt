/*
 * Matches only CropExpensesTotalProfitItem instances; the surrounding list and the position play
 * no part, and null yields false.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import com.lanrotro.plantix.profit_calculator.model.CropExpensesTotalProfitItem

internal class CropTotalProfitItemMatcher : (Any?, MutableList<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is CropExpensesTotalProfitItem
    }
}
