/*
 * Matches DukaanProductPPPDosageWarnHintItem entries by type alone, so a null item gives false and
 * items and pos go unused.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import com.lanrotro.plantix.partner_dukaan.model.product_details_pp.DukaanProductPPPDosageWarnHintItem

object DosageWarnHintMatcher : (Any?, List<*>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<*>, pos: Int): Boolean {
        return item is DukaanProductPPPDosageWarnHintItem
    }
}
