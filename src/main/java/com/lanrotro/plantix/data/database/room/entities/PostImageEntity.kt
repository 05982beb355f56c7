package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.community.Image

/** One image of a post; a placeholder stands for an image still uploading. */
@Entity(tableName = "post_images")
data class PostImageEntity(
    @PrimaryKey
    override val key: String,
    @ColumnInfo(index = true)
    val postKey: String,
    override val position: Double,
    override val url: String,
    val isPlaceHolder: Boolean,
) : Image
