package com.lanrotro.plantix.domain.community

interface CommentRepository {
    /**
     * The comment, fetched again when the copy at hand is older than maxAge ms; null when it can't
     * be had.
     */
    fun fetchCommentSync(commentKey: String, maxAge: Long): Comment?
}
