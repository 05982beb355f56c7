package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity

@Dao
abstract class DukaanDao {

    @Upsert
    abstract suspend fun upsertProductLike(like: DukaanProductLikeEntity)

    /**
     * Stores the user's like state of the product (one row per product).
     */
    open suspend fun setProductLiked(productId: String, isLiked: Boolean, userId: String) {
        upsertProductLike(DukaanProductLikeEntity(productId, userId, isLiked))
    }
}
