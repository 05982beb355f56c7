/*
 * Stateless singleton row for the empty post list; it matches only itself, its content always
 * compares equal, and its payload is always empty.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges

object PostListEmptyItem : PostListItem {
    override fun isSameItem(otherItem: PostListItem) = otherItem is PostListEmptyItem
    override fun generatePayloadFor(differentItem: PostListItem) = emptySet<PostListChanges>()
    override fun isSameContent(otherItem: PostListItem) = true
}
