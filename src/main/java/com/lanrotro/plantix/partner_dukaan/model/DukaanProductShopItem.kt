/*
 * Represents one shop selling the product; shops are identified by shop id, and no change payload
 * is ever produced.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance

data class DukaanProductShopItem(
    val shopDetails: DukaanShopAndDistance,
    val product: DukaanProduct,
) : DukaanProductItem, DukaanProductItem.ShopItem {

    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductShopItem && otherItem.shopDetails.shop.id == shopDetails.shop.id
    }

    /**
     * Any two shop items count as equal content, so a new distance or product alone does not mark
     * a change.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean = otherItem is DukaanProductShopItem

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
