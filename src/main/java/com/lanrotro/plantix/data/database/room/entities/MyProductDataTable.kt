package com.lanrotro.plantix.data.database.room.entities

/**
 * Table and column names of the user's product likes.
 */
object MyProductDataTable {
    const val MY_PRODUCT_LIKE_ENTITY_TABLE_NAME = "my_product_like"

    const val COLUMN_NAME_PRODUCT_ID = "product_id"
    const val COLUMN_NAME_USER_ID = "user_id"
    const val COLUMN_NAME_IS_LIKED = "is_liked"
}
