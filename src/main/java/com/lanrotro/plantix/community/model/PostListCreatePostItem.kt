/*
 * A stateless singleton row in the post list whose diff checks match only its own instance.
 */
package com.lanrotro.plantix.community.model

import com.lanrotro.plantix.community.adapter.PostListChanges

internal object PostListCreatePostItem : PostListItem {
    override fun isSameItem(otherItem: PostListItem): Boolean {
        return otherItem is PostListCreatePostItem
    }

    override fun isSameContent(otherItem: PostListItem): Boolean {
        // Returns true without comparing anything, because the object holds no fields.
        return true
    }

    override fun generatePayloadFor(differentItem: PostListItem): Collection<PostListChanges> {
        return emptySet()
    }
}
