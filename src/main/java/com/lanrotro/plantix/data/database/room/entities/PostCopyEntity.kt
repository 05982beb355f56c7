/*
 * Room row for a locally stored post, keyed by its string key. The list columns need type
 * converters, and videoUrls and source may be null.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "posts")
data class PostCopyEntity(
    @PrimaryKey
    val key: String,
    val creator: String,
    val title: String,
    val text: String,
    val tags: List<String>,
    val videoUrls: List<String>?,
    val isCreate : Boolean,
    val source : String?
)
