/*
 * Singleton placeholder for the shop section while shops load; it matches only itself for both
 * identity and content and has no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model

object DukaanProductShopsLoadingItem : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductShopsLoadingItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductShopsLoadingItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
