/*
 * Holds the product's list of promoted video carousel entries as a single item.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem

data class DukaanProductVideosItem(
    val videos: List<DukaanPromotedProductCarouselItem>,
) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        // Any two video items are the same item; a changed list of videos is a content change,
        // found by list equality.
        return otherItem is DukaanProductVideosItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductVideosItem && otherItem.videos == videos
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
