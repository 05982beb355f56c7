/*
 * Reports true only for DukaanProductPPPApplicationMethodItem instances, whatever the surrounding
 * list or position.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPApplicationMethodItem

object ApplicationMethodItemMatcher : (Any?, List<*>, Int) -> Boolean {

    /**
     * Null or any other type returns false.
     */
    override fun invoke(item: Any?, items: List<*>, pos: Int): Boolean {
        return item is DukaanProductPPPApplicationMethodItem
    }
}
