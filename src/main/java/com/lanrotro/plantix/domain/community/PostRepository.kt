package com.lanrotro.plantix.domain.community

interface PostRepository {
    /**
     * The post, fetched again when the stored copy is older than maxAge ms; null when it can't be had.
     */
    fun fetchPostSync(postKey: String, maxAge: Long): Post?
}
