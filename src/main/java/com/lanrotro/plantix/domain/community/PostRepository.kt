package com.lanrotro.plantix.domain.community

interface PostRepository {
    /**
     * The post, fetched again when the stored copy is older than maxAge ms; null when it can't be had.
     */
    fun fetchPostSync(postKey: String, maxAge: Long): Post?

    /**
     * Stores a new post by creatorId with its text links, the picture at imageUri (uploaded first)
     * and the video link, remotely and then locally; its key, or null when it could not be sent.
     */
    fun createPostSync(
        creatorId: String, title: String, text: String, tags: List<String>, textLinks: List<TextReplacement>,
        imageUri: String?, videoUrl: String?,
    ): String?

    /** Marks the post deleted remotely, then removes it locally; false when it could not be sent. */
    fun deletePostSync(postKey: String): Boolean

    /** Sets the stored post's title and text, remotely and then locally; the changed post, or null. */
    fun updatePostSync(postKey: String, title: String, text: String): Post?

    /** The user's vote on the post as stored on the device; neither up nor down when none is. */
    fun getPostVoteSync(postKey: String, userId: String): MyVote

    /**
     * Sets the user's vote on the post (1 up, -1 down, 0 none) and the post's counts, remotely and
     * then locally; the changed post, or null when it could not be sent.
     */
    fun votePostSync(postKey: String, userId: String, vote: Int): Post?

    /**
     * Makes the comment one of the post's answers (solving true) or takes it back, remotely and then
     * locally; the changed post, or null when it could not be sent.
     */
    fun setSolvingCommentSync(postKey: String, commentKey: String, solving: Boolean): Post?
}
