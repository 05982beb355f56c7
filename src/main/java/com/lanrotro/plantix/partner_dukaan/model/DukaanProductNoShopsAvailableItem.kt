/*
 * Stateless singleton shop-section row implementing ShopItem; any two references to it match in
 * both item and content checks, and no payload is produced.
 */
package com.lanrotro.plantix.partner_dukaan.model

object DukaanProductNoShopsAvailableItem : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductNoShopsAvailableItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductNoShopsAvailableItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
