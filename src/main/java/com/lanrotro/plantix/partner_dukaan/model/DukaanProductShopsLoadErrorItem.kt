/*
 * Stands in the shop section when loading the shops failed, carrying the failure type.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.FailureType

data class DukaanProductShopsLoadErrorItem(val failureType: FailureType) : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        // Identity ignores failureType, so a new failure type shows as a content change to the
        // same entry rather than as a new entry.
        return otherItem is DukaanProductShopsLoadErrorItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductShopsLoadErrorItem && otherItem.failureType == failureType
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
