/*
 * Pairs an active ingredient name with its Toxicity and compares rows by those two values.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.domain.plant_protection.Toxicity
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

data class DukaanProductPPPToxicity(val activeIngredient: String, val toxicity: Toxicity) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPToxicity
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        // this == otherItem calls the data class equals, so both the active ingredient and the
        // toxicity must match; any instance of this type passes the identity check.
        return otherItem is DukaanProductPPPToxicity && this == otherItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
