/*
 * Account-list entry carrying optional news and blog web previews, each wrapped in a Resource.
 * Every WebCardItem is treated as the same entry. Content matches only when both previews compare
 * equal, and no change payload is produced.
 */
package com.lanrotro.plantix.community_account.model

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.web_preview.WebPreview

data class WebCardItem(
    val newsWebPreview: Resource<WebPreview>?,
    val blogWebPreview: Resource<WebPreview>?,
) : AccountItem {

    override fun isSameItem(otherItem: AccountItem): Boolean {
        return otherItem is WebCardItem
    }

    override fun isSameContent(otherItem: AccountItem): Boolean {
        if (otherItem is WebCardItem) {
            val samePart1 = otherItem.newsWebPreview == newsWebPreview
            val samePart2 = otherItem.blogWebPreview == blogWebPreview
            return samePart1 && samePart2
        }
        return false
    }

    override fun generatePayloadFor(differentItem: AccountItem): Collection<Int> {
        return emptyList()
    }
}
