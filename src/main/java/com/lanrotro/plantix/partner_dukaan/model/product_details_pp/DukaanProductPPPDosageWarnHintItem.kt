/*
 * A stateless singleton row whose identity and content checks both pass only for this same object,
 * because an object has exactly one instance.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

object DukaanProductPPPDosageWarnHintItem : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem) =
        otherItem is DukaanProductPPPDosageWarnHintItem

    override fun isSameContent(otherItem: DukaanProductItem) =
        otherItem is DukaanProductPPPDosageWarnHintItem

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
