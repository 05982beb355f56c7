package com.lanrotro.plantix.domain.community

/** A post with its creator's profile. */
data class RichPost(val post: Post, val creator: UserProfile)
