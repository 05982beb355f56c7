package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.advertisement.AdItem

/** The ad of the home tab's ad zone. */
data class DukaanHomeAdvertisementItem(val adItem: AdItem.Standard) : DukaanHomeItem {
    override fun isSameItem(otherItem: DukaanHomeItem): Boolean = otherItem is DukaanHomeAdvertisementItem
}
