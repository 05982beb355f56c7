/*
 * Stateless singleton row for page loading; it matches only itself, its content is always equal,
 * and its payload is always empty.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges

object PostListPageLoadingItem : PostListItem {

    override fun isSameItem(otherItem: PostListItem) = otherItem is PostListPageLoadingItem
    override fun generatePayloadFor(differentItem: PostListItem) = emptySet<PostListChanges>()
    override fun isSameContent(otherItem: PostListItem) = true
}
