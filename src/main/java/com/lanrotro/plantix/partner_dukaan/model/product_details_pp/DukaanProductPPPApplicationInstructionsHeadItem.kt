/*
 * Singleton heading for the application instructions section. Having no state, it matches only
 * itself for both identity and content, so once shown it never reports a change, and it produces
 * no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

object DukaanProductPPPApplicationInstructionsHeadItem : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPApplicationInstructionsHeadItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPApplicationInstructionsHeadItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? {
        return null
    }
}
