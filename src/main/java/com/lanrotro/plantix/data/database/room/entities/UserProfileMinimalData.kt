package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.lanrotro.plantix.domain.community.UserProfileMinimal

/**
 * Room projection of a profile row for linking: uid, name and image.
 */
data class UserProfileMinimalData(
    @ColumnInfo("id")
    override val uid: String,
    @ColumnInfo("name")
    val _name: String?,
    @ColumnInfo("profileImagePath")
    override val imageUrl: String?,
) : UserProfileMinimal {
    @get:Ignore
    override val name: String get() = _name ?: ""
}
