/*
 * Stores the user's focus crops, with an is_selected flag that marks one of them. updateFocusCrops
 * brings the table in line with a new key list inside one transaction: it drops keys not in the
 * list, adds new ones and then recomputes the flag on every row. The Sync methods block and serve
 * callers outside coroutines; the Flow variant re-emits on each change.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.FocusCropEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FocusCropDao {

    /**
     * REPLACE overwrites the whole stored row, is_selected included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFocusCropSync(entity: FocusCropEntity)

    @Query("SELECT * FROM focus_crop")
    abstract suspend fun getFocusCrops(): List<FocusCropEntity>

    @Query("SELECT * FROM focus_crop")
    abstract fun getFocusCropsFlow(): Flow<List<FocusCropEntity>>

    @Query("SELECT crop_key FROM focus_crop")
    abstract suspend fun getFocusCropKeys(): List<String>

    @Query("SELECT crop_key FROM focus_crop")
    abstract fun getFocusCropKeysSync(): List<String>

    /**
     * SELECT 1 maps to true when the row exists; null means the crop is not a focus crop.
     */
    @Query("SELECT 1 FROM focus_crop WHERE crop_key = :cropKey")
    abstract suspend fun isFocusCrop(cropKey: String): Boolean?

    @Query("DELETE FROM focus_crop WHERE crop_key NOT IN (:cropKeys)")
    abstract suspend fun deleteFocusCropsNotIn(cropKeys: List<String>)

    /**
     * IGNORE keeps rows that are already stored untouched and adds only the keys that are new.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertFocusCrops(entities: List<FocusCropEntity>)

    /**
     * Rewrites every row with the result of the comparison, so with keys a and b and selected b, a
     * gets 0 and b gets 1. With a null key the comparison yields NULL for every row, so no row
     * counts as selected.
     */
    @Query("UPDATE focus_crop SET is_selected = (crop_key = :selectedFocusCropKey)")
    abstract suspend fun updateSelectedFocusCrop(selectedFocusCropKey: String?)

    /**
     * Keeps the rows of focusCrops, adds the entities not stored yet and marks the selected one.
     */
    @Transaction
    open suspend fun updateFocusCrops(
        focusCrops: List<String>,
        entities: List<FocusCropEntity>,
        selectedFocusCropKey: String?
    ) {
        // An empty focusCrops list makes NOT IN true for every row, which deletes them all.
        deleteFocusCropsNotIn(focusCrops)
        insertFocusCrops(entities)
        // Runs last so that rows inserted just above are marked as well.
        updateSelectedFocusCrop(selectedFocusCropKey)
    }
}
