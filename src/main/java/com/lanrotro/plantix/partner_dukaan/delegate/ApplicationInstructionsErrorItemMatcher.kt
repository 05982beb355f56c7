/*
 * Accepts an item only if it is a DukaanProductPPPApplicationInstructionsErrorItem.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationInstructionsErrorItem

object ApplicationInstructionsErrorItemMatcher : (Any?, List<*>, Int) -> Boolean {
    /**
     * A null item fails the type check and gives false; items and pos are not read.
     */
    override fun invoke(item: Any?, items: List<*>, pos: Int) = item is DukaanProductPPPApplicationInstructionsErrorItem
}
