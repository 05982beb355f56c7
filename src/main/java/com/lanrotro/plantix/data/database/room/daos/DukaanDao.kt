/*
 * Keeps the signed-in user's like state for each shop product and the products they viewed
 * recently. setProductLiked builds the like row and upserts it. Reads come back per product and
 * user, as a Flow for a batch of product ids, or as a Flow of viewed ids with the newest first.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductRecentlyViewedEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DukaanDao {

    @Upsert
    abstract suspend fun upsertProductLike(like: DukaanProductLikeEntity)

    /**
     * Stores the user's like state of the product (one row per product).
     */
    open suspend fun setProductLiked(productId: String, isLiked: Boolean, userId: String) {
        // Unliking writes the row again with isLiked false instead of deleting it, so
        // getProductLike still finds it.
        upsertProductLike(DukaanProductLikeEntity(productId, userId, isLiked))
    }

    /**
     * Null when the user has never set a like state for this product.
     */
    @Query("SELECT * FROM my_product_like WHERE product_id = :productId AND user_id = :userId")
    abstract suspend fun getProductLike(productId: String, userId: String): DukaanProductLikeEntity?

    @Query("SELECT * FROM my_product_like WHERE user_id = :userId AND product_id IN (:productIds)")
    abstract fun getProductLikes(userId: String, productIds: List<String>): Flow<List<DukaanProductLikeEntity>>

    @Upsert
    abstract suspend fun upsertRecentlyViewed(recentlyViewed: DukaanProductRecentlyViewedEntity)

    /**
     * Returns every viewed product id, with no limit, sorted so the most recent view comes first.
     */
    @Query("SELECT product_id FROM dukaan_product_recently_viewed ORDER BY last_view_timestamp DESC")
    abstract fun getRecentlyViewedProductIds(): Flow<List<String>>
}
