/*
 * Plain comment copy holder, linked to a post by postKey; declares no Room table.
 */
package com.lanrotro.plantix.data.database.room.entities

data class CommentCopyEntity(
    val key: String,
    val creator: String,
    val postKey: String,
    val text: String,
    val isAnswer: Boolean,
    val isCreate: Boolean
)
