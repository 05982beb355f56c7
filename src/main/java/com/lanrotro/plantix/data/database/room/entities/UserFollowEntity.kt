/*
 * Stores one follow link between two user ids as a row in the follows table, exposed through the
 * UserFollow interface.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.community.UserFollow

@Entity(tableName = "follows")
data class UserFollowEntity @JvmOverloads constructor(
    val follower: String,
    val followed: String,
    var syncedAt: Long,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
) : UserFollow {

    /**
     * A row exists only for an active follow, so this is always true.
     */
    override val isFollowing: Boolean
        get() = true
}
