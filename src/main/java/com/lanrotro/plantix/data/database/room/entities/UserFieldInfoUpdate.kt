package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Column names mirror user_field. Address, locality, size and geometry are absent from this type.
 */
data class UserFieldInfoUpdate(
    @ColumnInfo(name = "id")
    internal val id: String,
    @ColumnInfo(name = "tree_count")
    internal val treeCount: Int?,
    @ColumnInfo(name = "crop_key")
    internal val crop: Crop?,
    @ColumnInfo(name = "name")
    internal val name: String,
    @ColumnInfo(name = "is_no_crop_selected")
    internal val isNoCropSelected: Boolean,
)
