/*
 * Carousel row of the home list: all such rows count as one row, and content changes are found by
 * data-class equality of the videos.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem

/** A carousel of promoted product videos. */
data class DukaanHomeVideosItem(val videos: List<DukaanPromotedProductCarouselItem>) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean = otherItem is DukaanHomeVideosItem
}
