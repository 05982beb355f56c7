/*
 * Accepts exactly the items that are DukaanProductPPPCropPathogenItem instances; null and other
 * types give false.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPCropPathogenItem

object CropPathogenItemMatcher : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, pos: Int) = item is DukaanProductPPPCropPathogenItem
}
