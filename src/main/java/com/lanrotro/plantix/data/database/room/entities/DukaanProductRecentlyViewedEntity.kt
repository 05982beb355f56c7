/*
 * Room row holding when a product was last viewed, one row per product because the product id is
 * the only key column.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = DukaanProductDataTable.DUKAAN_PRODUCT_RECENTLY_VIEWED_ENTITY_TABLE_NAME,
    primaryKeys = ["product_id"]
)
data class DukaanProductRecentlyViewedEntity(
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_PRODUCT_ID)
    val productId: String,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_LAST_VIEW_TIMESTAMP)
    var lastViewedTimestamp: Long
)
