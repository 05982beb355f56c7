/*
 * A singleton row with no data, so both comparisons reduce to a type check that only this very
 * instance passes, and it gives no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

object DukaanProductPPPLoadingItem : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPLoadingItem

    override fun isSameContent(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPLoadingItem

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
