/*
 * Wraps a stored comment row together with its image and text-link lists and presents them as a
 * Comment, reading each scalar property straight from the wrapped CommentEntity. Its
 * DISTINCT_CALLBACK compares the scalar fields first and then hands the two child lists to the
 * image and text-link callbacks.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.community.Comment

/**
 * postKey, viewCount and isDeleted are extra getters that the Comment interface does not require,
 * while the entity's parentCommentKey, subCommentCount and syncedAt are not surfaced here.
 */
data class CommentData(
    val comment: CommentEntity,
    override val images: List<CommentImageEntity>,
    override val textLinks: List<CommentTextLinkEntity>
) : Comment {
    override val key: String
        get() = comment.key
    override val creator: String
        get() = comment.creator
    val postKey: String
        get() = comment.postKey
    override val text: String
        get() = comment.text
    override val upvoteCount: Int
        get() = comment.upvoteCount
    override val downvoteCount: Int
        get() = comment.downvoteCount
    val viewCount: Int
        get() = comment.viewCount
    override val isAnswer: Boolean
        get() = comment.isAnswer
    val isDeleted: Boolean
        get() = comment.isDeleted
    override val createdAt: Long
        get() = comment.createdAt

    companion object {
        @JvmField
        val DISTINCT_CALLBACK = object : EntityDistinctUtil.Callback<CommentData>() {
            override fun areContentsTheSame(oldItem: CommentData, newItem: CommentData): Boolean {
                // The && chain stops at the first mismatch, so the list comparisons run only when
                // every scalar matches, and two comments that differ only in syncedAt count as the
                // same.
                return oldItem.key == newItem.key && oldItem.createdAt == newItem.createdAt && oldItem.creator == newItem.creator &&
                        oldItem.postKey == newItem.postKey && oldItem.isAnswer == newItem.isAnswer && oldItem.text == newItem.text &&
                        oldItem.upvoteCount == newItem.upvoteCount && oldItem.downvoteCount == newItem.downvoteCount &&
                        oldItem.isDeleted == newItem.isDeleted && oldItem.viewCount == newItem.viewCount &&
                        CommentTextLinkEntity.DISTINCT_CALLBACK.isSameList(
                            oldItem.textLinks,
                            newItem.textLinks
                        ) &&
                        CommentImageEntity.DISTINCT_CALLBACK.isSameList(
                            oldItem.images,
                            newItem.images
                        )
            }

        }
    }
}
