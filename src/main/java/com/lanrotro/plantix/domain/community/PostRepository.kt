package com.lanrotro.plantix.domain.community

interface PostRepository {
    /**
     * The post, fetched again when the stored copy is older than maxAge ms; null when it can't be had.
     */
    fun fetchPostSync(postKey: String, maxAge: Long): Post?

    /**
     * Stores a new post by creatorId, remotely and then locally; its key, or null when it could not
     * be sent.
     */
    fun createPostSync(creatorId: String, title: String, text: String, tags: List<String>): String?

    /** Sets the stored post's title and text, remotely and then locally; the changed post, or null. */
    fun updatePostSync(postKey: String, title: String, text: String): Post?
}
