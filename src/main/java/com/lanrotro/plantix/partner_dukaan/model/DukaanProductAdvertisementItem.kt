package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.advertisement.AdItem

/**
 * The ad row of a product's details; there is at most one, so any two are the same row.
 */
data class DukaanProductAdvertisementItem(val adItem: AdItem.Standard) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean = otherItem is DukaanProductAdvertisementItem

    override fun isSameContent(otherItem: DukaanProductItem): Boolean =
        otherItem is DukaanProductAdvertisementItem && otherItem.adItem == adItem

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
