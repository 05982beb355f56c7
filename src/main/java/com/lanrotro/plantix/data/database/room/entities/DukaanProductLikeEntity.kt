/*
 * Room row storing a product's liked flag with a user id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed on the product id alone, so each product holds one row whatever the user.
 */
@Entity(
    tableName = MyProductDataTable.MY_PRODUCT_LIKE_ENTITY_TABLE_NAME,
    primaryKeys = ["product_id"],
)
data class DukaanProductLikeEntity(
    @ColumnInfo(name = MyProductDataTable.COLUMN_NAME_PRODUCT_ID)
    val productId: String,
    @ColumnInfo(name = MyProductDataTable.COLUMN_NAME_USER_ID)
    val userId: String,
    @ColumnInfo(name = MyProductDataTable.COLUMN_NAME_IS_LIKED)
    val isLiked: Boolean,
)
