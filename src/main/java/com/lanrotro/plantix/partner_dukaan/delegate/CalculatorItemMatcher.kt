/*
 * Predicate that matches only DukaanProductPPPCalculatorItem instances; the list and index
 * arguments are never read.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCalculatorItem

object CalculatorItemMatcher : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, pos: Int): Boolean {
        return item is DukaanProductPPPCalculatorItem
    }
}
