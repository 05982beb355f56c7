package com.lanrotro.plantix.domain.community

interface CommentRepository {
    /**
     * The comment, fetched again when the copy at hand is older than maxAge ms; null when it can't
     * be had.
     */
    fun fetchCommentSync(commentKey: String, maxAge: Long): Comment?

    /**
     * Stores a new comment by creatorId on the post with its text links and the pictures at imageUris (uploaded
     * first); its key, or null when it could not be sent.
     */
    fun createCommentSync(postKey: String, creatorId: String, text: String, textLinks: List<TextReplacement>, imageUris: List<String>): String?

    /** Sets the comment's text and text links; the changed comment, or null when it could not be sent. */
    fun updateCommentSync(commentKey: String, text: String, textLinks: List<TextReplacement>): Comment?

    /** Deletes the comment from its post, remotely and then on the device; false when it could not be sent. */
    fun deleteCommentSync(postKey: String, commentKey: String): Boolean

    /** The user's vote on the comment as the database holds it; null when it can't be had. */
    fun fetchCommentVoteSync(commentKey: String, userId: String): MyVote?

    /**
     * Sets the user's vote on the comment (1 up, -1 down, 0 none) and the comment's counts; the
     * changed comment, or null when it could not be sent.
     */
    fun voteCommentSync(commentKey: String, userId: String, vote: Int): Comment?
}
