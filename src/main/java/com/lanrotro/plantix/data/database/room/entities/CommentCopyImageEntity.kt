/*
 * Image attached to a comment via commentParentKey, ordered by its position value.
 */
package com.lanrotro.plantix.data.database.room.entities

data class CommentCopyImageEntity(
    val key: String,
    val commentParentKey: String,
    val position: Double,
    val url: String,
    val isPlaceholder: Boolean
)
