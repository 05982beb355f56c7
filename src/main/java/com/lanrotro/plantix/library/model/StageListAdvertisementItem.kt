/*
 * Carries a standard ad and its visibility observer as a stage list entry. Any two ad entries
 * count as the same slot, and the content stays unchanged while the ad id is the same.
 */
package com.lanrotro.plantix.library.model

import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter

class StageListAdvertisementItem(val adItem: AdItem.Standard, val adObserver: AdItemPresenter.AdItemVisibilityObserver) :
    StageListItem {

    override fun isSameItem(otherItem: StageListItem): Boolean {
        // No key is compared, so one ad entry replaced by a different ad still matches as the same
        // row.
        return otherItem is StageListAdvertisementItem
    }

    override fun isSameContent(otherItem: StageListItem): Boolean {
        // The observer is ignored here, although equals and hashCode both include it.
        return otherItem is StageListAdvertisementItem && otherItem.adItem.id == adItem.id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StageListAdvertisementItem) return false
        if (adItem != other.adItem) return false
        if (adObserver != other.adObserver) return false
        return true
    }

    override fun hashCode(): Int {
        var result = adItem.hashCode()
        result = 31 * result + adObserver.hashCode()
        return result
    }

    override fun toString(): String {
        return "StageListAdvertisementItem(adItem=" + adItem + ", adObserver=" + adObserver + ")"
    }
}
