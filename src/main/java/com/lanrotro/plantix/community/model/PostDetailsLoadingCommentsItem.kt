package com.lanrotro.plantix.community.model

/**
 * A stateless singleton row for the post details list.
 */
internal object PostDetailsLoadingCommentsItem : PostDetailsItem {

    override fun isSameItem(otherItem: PostDetailsItem): Boolean {
        return otherItem is PostDetailsLoadingCommentsItem
    }

    /**
     * Yields no payload, since the object has no state that could differ.
     */
    override fun generatePayloadFor(differentItem: PostDetailsItem): Nothing? {
        return null
    }

    override fun isSameContent(otherItem: PostDetailsItem): Boolean {
        return true
    }
}
