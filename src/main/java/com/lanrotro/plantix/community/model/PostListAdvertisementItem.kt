/*
 * A post list row for a standard ad in a given zone, with a visibility observer carried alongside
 * it.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.mobile_ads_ui.AdItemPresenter

data class PostListAdvertisementItem(
    val adItem: AdItem.Standard,
    val adZone: AdZone,
    val adObserver: AdItemPresenter.AdItemVisibilityObserver
) : PostListItem {
    override fun isSameItem(otherItem: PostListItem): Boolean {
        // Identity is the ad zone, so a different ad in the same zone is treated as the same row
        // rather than a new one.
        return otherItem is PostListAdvertisementItem && otherItem.adZone == adZone
    }

    override fun isSameContent(otherItem: PostListItem): Boolean {
        // Content differs only when the ad id changes, so two items with the same id count as
        // unchanged even if other fields differ.
        return otherItem is PostListAdvertisementItem && otherItem.adItem.id == adItem.id
    }

    /**
     * Returns an empty payload set for every change, so no fine-grained change is described.
     */
    override fun generatePayloadFor(differentItem: PostListItem): Collection<PostListChanges> {
        return emptySet()
    }
}
