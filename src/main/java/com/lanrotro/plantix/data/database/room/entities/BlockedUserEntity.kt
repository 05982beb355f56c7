package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A user the signed-in user has blocked.
 */
@Entity(tableName = "blocked_users")
data class BlockedUserEntity(
    @PrimaryKey val userId: String
)
