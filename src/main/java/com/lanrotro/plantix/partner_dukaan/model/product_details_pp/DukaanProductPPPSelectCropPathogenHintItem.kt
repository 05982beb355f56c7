/*
 * A singleton hint row with no fields, so every comparison is a plain type check that only this
 * single instance passes, and it returns no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

object DukaanProductPPPSelectCropPathogenHintItem : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem) =
        otherItem is DukaanProductPPPSelectCropPathogenHintItem

    override fun isSameContent(otherItem: DukaanProductItem) =
        otherItem is DukaanProductPPPSelectCropPathogenHintItem

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
