package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Junction of a product and its like rows (DukaanProductData.likes), joined on product_id on both sides.
 */
@Entity(tableName = "dukaan_product_like_map", primaryKeys = ["product_id"])
data class DukaanProductLikeMapEntity(
    @ColumnInfo(name = "product_id")
    val productId: String,
)
