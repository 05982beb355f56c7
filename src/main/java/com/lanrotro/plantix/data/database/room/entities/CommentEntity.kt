/*
 * Holds one comment as a flat immutable record, with helpers that return modified copies instead
 * of changing it in place.
 */
package com.lanrotro.plantix.data.database.room.entities

data class CommentEntity(
    val key: String,
    val creator: String,
    val postKey: String,
    val parentCommentKey: String = "",
    val text: String,
    val upvoteCount: Int,
    val downvoteCount: Int,
    val viewCount: Int,
    val subCommentCount: Int = 0,
    val isAnswer: Boolean,
    val isDeleted: Boolean,
    val createdAt: Long,
    val syncedAt: Long
) {
    /**
     * This constructor leaves out parentCommentKey and subCommentCount and fills them with an
     * empty string and 0, the same values as the primary constructor's defaults.
     */
    constructor(
        key: String,
        creator: String,
        postKey: String,
        text: String,
        upvoteCount: Int,
        downvoteCount: Int,
        viewCount: Int,
        isAnswer: Boolean,
        isDeleted: Boolean,
        createdAt: Long,
        syncedAt: Long
    ) : this(
        key,
        creator,
        postKey,
        "",
        text,
        upvoteCount,
        downvoteCount,
        viewCount,
        0,
        isAnswer,
        isDeleted,
        createdAt,
        syncedAt
    )

    fun updateSyncedAt(syncedAt: Long): CommentEntity {
        return copy(syncedAt = syncedAt)
    }

    fun updateCommentText(text: String, syncedAt: Long): CommentEntity {
        return copy(text = text, syncedAt = syncedAt)
    }

    /**
     * Unlike updateCommentText, this keeps the old syncedAt, so a vote change alone leaves the
     * sync time as it was.
     */
    fun updateVoteCounts(upvoteCount: Int, downvoteCount: Int): CommentEntity {
        return copy(upvoteCount = upvoteCount, downvoteCount = downvoteCount)
    }
}
