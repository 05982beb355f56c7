package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Junction of a product and one of its videos (DukaanProductData.videos).
 */
@Entity(tableName = "dukaan_product_video_map", primaryKeys = ["product_id", "video_id"])
data class DukaanProductVideoMapEntity(
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "video_id")
    val videoId: Int,
)
