/*
 * Stands in the application instructions section when loading them failed, keeping the failure
 * type so the shown error can follow it.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

data class DukaanProductPPPApplicationInstructionsErrorItem(
    val failureType: FailureType
) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        // Identity ignores failureType, so switching from one failure to another updates this
        // entry's content instead of replacing the entry.
        return otherItem is DukaanProductPPPApplicationInstructionsErrorItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPApplicationInstructionsErrorItem && otherItem.failureType == failureType
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? {
        return null
    }
}
