/*
 * Stateless singleton shop-section row for the location service; it implements ShopItem and
 * returns no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model

object DukaanProductLocationServiceItem : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLocationServiceItem
    }

    /**
     * With no fields, matching the type is the whole content check.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLocationServiceItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
