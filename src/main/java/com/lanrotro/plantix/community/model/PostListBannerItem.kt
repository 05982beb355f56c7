/*
 * A post list row that shows a community banner.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges
import com.lanrotro.plantix.domain.community.CommunityBanner

data class PostListBannerItem(val banner: CommunityBanner) : PostListItem {
    /**
     * Any two banner items count as the same row, whatever banner they hold.
     */
    override fun isSameItem(otherItem: PostListItem): Boolean {
        return otherItem is PostListBannerItem
    }

    override fun isSameContent(otherItem: PostListItem): Boolean {
        // Content differs whenever the banner values are unequal.
        return otherItem is PostListBannerItem && otherItem.banner == banner
    }

    /**
     * Returns no payload entries.
     */
    override fun generatePayloadFor(differentItem: PostListItem): Collection<PostListChanges> {
        return emptySet()
    }
}
