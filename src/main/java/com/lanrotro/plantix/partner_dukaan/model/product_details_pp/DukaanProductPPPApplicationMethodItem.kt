package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

data class DukaanProductPPPApplicationMethodItem(
    val applicationMethod: ApplicationMethod
) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPApplicationMethodItem
    }

    /**
     * Matches on type and applicationMethod, so two method items count as equal only when their
     * methods are equal.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPApplicationMethodItem && otherItem.applicationMethod == applicationMethod
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? {
        return null
    }
}
