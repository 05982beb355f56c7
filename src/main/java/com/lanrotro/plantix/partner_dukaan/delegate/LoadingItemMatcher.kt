/*
 * Returns true only when the item is a DukaanProductPPPLoadingItem; null fails the is check, and
 * the list and position are ignored.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPLoadingItem

object LoadingItemMatcher : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, pos: Int): Boolean {
        return item is DukaanProductPPPLoadingItem
    }
}
