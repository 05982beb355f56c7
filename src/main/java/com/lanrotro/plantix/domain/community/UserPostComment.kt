/*
 * Pairs a comment with a user profile in one value.
 */
package com.lanrotro.plantix.domain.community

data class UserPostComment(
    val userProfile: UserProfile,
    val comment: Comment,
)
