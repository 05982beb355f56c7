/*
 * Room row for a post image, linked to its post through the indexed postParentKey. That key is a
 * var, so it can be reassigned after construction.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "post_images")
data class PostCopyImageEntity(
    @PrimaryKey
    val key: String,
    @ColumnInfo(index = true)
    var postParentKey: String,
    val position: Double,
    val url: String,
    val isPlaceholder: Boolean
)
