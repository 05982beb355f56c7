package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A community post as last synced; text links, votes, images and comment keys refer to it by key.
 */
@Entity(tableName = "posts")
data class PostEntity(
    @PrimaryKey
    val key: String,
    val creatorId: String,
    val title: String,
    val text: String,
    val tags: List<String>,
    val upvoteCount: Int,
    val downvoteCount: Int,
    val deleted: Boolean,
    val solvingComments: List<String>,
    val viewCount: Int,
    val videoUrls: List<String>?,
    val createdAt: Long,
    val syncedAt: Long?,
) {
    var postType: Int = 0
}
