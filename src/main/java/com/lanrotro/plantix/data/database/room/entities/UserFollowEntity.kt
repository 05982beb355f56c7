package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.community.UserFollow

data class UserFollowEntity @JvmOverloads constructor(
    override val follower: String,
    override val followed: String,
    var syncedAt: Long,
    val id: Int = 0
) : UserFollow {

    /**
     * Every instance reports following; this class has no unfollowed state.
     */
    override fun isFollowing(): Boolean = true
}
