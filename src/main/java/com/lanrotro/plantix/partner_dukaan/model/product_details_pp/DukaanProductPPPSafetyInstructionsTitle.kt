/*
 * A singleton title row with no data: identity and content checks pass only for this same object,
 * and it returns no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

object DukaanProductPPPSafetyInstructionsTitle : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPSafetyInstructionsTitle

    override fun isSameContent(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPSafetyInstructionsTitle

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
