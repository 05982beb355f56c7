/*
 * Type check that picks out DukaanProductPPPApplicationInstructionsHeadItem entries; only the item
 * argument affects the answer, and null yields false.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsHeadItem

object ApplicationInstructionsHeadItemMatcher : (Any?, List<*>, Int) -> Boolean {

    override fun invoke(item: Any?, items: List<*>, pos: Int): Boolean {
        return item is DukaanProductPPPApplicationInstructionsHeadItem
    }
}
