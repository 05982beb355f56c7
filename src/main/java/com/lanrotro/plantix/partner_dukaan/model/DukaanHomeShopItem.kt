package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance

/** One shop of a shops list, with its distance. */
data class DukaanHomeShopItem(val shopDetails: DukaanShopAndDistance) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean =
        otherItem is DukaanHomeShopItem && otherItem.shopDetails.shop.id == shopDetails.shop.id
}
