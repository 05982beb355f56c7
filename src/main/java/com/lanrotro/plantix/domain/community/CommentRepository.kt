package com.lanrotro.plantix.domain.community

interface CommentRepository {
    /**
     * The comment, fetched again when the copy at hand is older than maxAge ms; null when it can't
     * be had.
     */
    fun fetchCommentSync(commentKey: String, maxAge: Long): Comment?

    /** Stores a new comment by creatorId on the post; its key, or null when it could not be sent. */
    fun createCommentSync(postKey: String, creatorId: String, text: String): String?
}
