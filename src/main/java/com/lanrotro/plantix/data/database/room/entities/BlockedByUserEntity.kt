package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user who has blocked the signed-in user.
 */
@Entity(tableName = "blocked_by_users")
data class BlockedByUserEntity(
    @PrimaryKey val userId: String
)
