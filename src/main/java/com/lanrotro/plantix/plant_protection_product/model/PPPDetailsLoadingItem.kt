/*
 * Stateless singleton row shown while loading; its item and content checks both reduce to a type
 * check, and it produces no payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

internal object PPPDetailsLoadingItem : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsLoadingItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsLoadingItem
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
}
