/*
 * Singleton predicate that accepts an item only when it is a
 * DukaanProductPPPActiveIngredientsHeadItem; the list and position arguments are ignored.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPActiveIngredientsHeadItem

object ActiveIngredientsHeadMatcher : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, pos: Int) = item is DukaanProductPPPActiveIngredientsHeadItem
}
