/*
 * Holds the ONDC shop's local data: delivery addresses, viewed products and typed search queries.
 * Selection is an is_selected column that setSelectedUserAddress recomputes on every row, which
 * keeps at most one row at 1. Inserting an address with selection turned on adds the row and then
 * selects it within one transaction. getSelectedUserAddress and the list reads are Flows, so they
 * re-emit when their tables change.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.OndcRecentProductEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentSearchQueryEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressUpdate
import kotlinx.coroutines.flow.Flow

/**
 * The ONDC shop's local data: the user's delivery addresses (one of them selected), the products
 * viewed and the search queries typed recently.
 */
@Dao
abstract class OndcDao {

    /** Returns the new row's id. */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertUserAddress(userAddress: OndcUserAddressEntity): Long

    /** Leaves which address is selected as it is. */
    @Update(entity = OndcUserAddressEntity::class)
    abstract suspend fun updateUserAddress(userAddress: OndcUserAddressUpdate)

    /** Stores the address and, when selectedAddress, makes it the only selected one. */
    @Transaction
    open suspend fun insertUserAddress(userAddress: OndcUserAddressEntity, selectedAddress: Boolean) {
        // ABORT makes a key conflict throw, and the surrounding transaction then rolls back.
        val addressId = insertUserAddress(userAddress)
        // When selectedAddress is false, the new row keeps whatever is_selected value its entity
        // carries.
        if (selectedAddress) {
            // The returned rowid is narrowed to Int to match the id parameter.
            setSelectedUserAddress(addressId.toInt())
        }
    }

    /**
     * A product already stored under the same key is updated in place, not added again.
     */
    @Upsert
    abstract suspend fun insertRecentlyViewed(product: OndcRecentProductEntity)

    /**
     * A query already stored under the same key is updated in place, not added again.
     */
    @Upsert
    abstract suspend fun insertRecentlySearched(query: OndcRecentSearchQueryEntity)

    /**
     * Blocks, unlike the Flow reads around it. Null when no address has this id.
     */
    @Query("SELECT * FROM user_address WHERE id == :addressId")
    abstract fun getUserAddress(addressId: Int): OndcUserAddressEntity?

    @Query("SELECT * FROM user_address WHERE is_selected == 1 LIMIT 1")
    abstract fun getSelectedUserAddress(): Flow<OndcUserAddressEntity?>

    /**
     * Unsorted; the rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM user_address")
    abstract fun getUserAddresses(): Flow<List<OndcUserAddressEntity>>

    /**
     * Only views strictly newer than timestamp are included, newest first and at most limit of
     * them.
     */
    @Query("SELECT * FROM ondc_product_recently_viewed WHERE viewed_at > :timestamp ORDER BY viewed_at DESC LIMIT :limit")
    abstract fun getRecentlyViewedProducts(limit: Int, timestamp: Long): Flow<List<OndcRecentProductEntity>>

    /**
     * Substring match: 'to' matches 'tomato'. An empty query matches every stored query. SQLite's
     * LIKE ignores ASCII case, and a % or _ typed in the query acts as a wildcard.
     */
    @Query("SELECT query_text FROM ondc_recent_query WHERE query_text LIKE '%' || :query || '%' ORDER BY searched_at DESC LIMIT :limit")
    abstract fun getRecentSearchQueries(query: String, limit: Int): Flow<List<String>>

    /**
     * Every row is rewritten. With ids 1, 2, 3 and addressId 2, only row 2 ends up at 1. An id
     * that matches no row clears the selection on all rows.
     */
    @Query("UPDATE user_address SET is_selected = CASE id WHEN :addressId THEN 1 ELSE 0 END")
    abstract suspend fun setSelectedUserAddress(addressId: Int)

    /**
     * Deletes every address, and the selection goes with them.
     */
    @Query("DELETE FROM user_address")
    abstract suspend fun deleteAllUserAddresses()
}
