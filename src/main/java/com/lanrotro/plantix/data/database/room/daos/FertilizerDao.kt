/*
 * Stores and loads a crop's fertilizer plans in Room: scheme rows, their fertilizer, seasonal and
 * scheduled rows, and the NPK combination chosen for a field. Reads marked @Transaction return
 * relation classes built across several tables, and most writes replace on conflict. deleteSchemes
 * clears a crop's plan by running four deletes in one transaction, and it depends on their order.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeData
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity
import com.lanrotro.plantix.data.database.room.entities.NpkCombinationData
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkCombinationEntity

@Dao
abstract class FertilizerDao {

    @Transaction
    @Query("SELECT * FROM fertilizer_scheme WHERE scheme_id = :schemeId")
    abstract suspend fun getScheme(schemeId: Int): FertilizerSchemeData

    /**
     * Matches rows of the fertilizer table on the string key and returns the highest
     * application_stage_id first. An unknown key gives an empty list.
     */
    @Transaction
    @Query("SELECT * FROM fertilizer WHERE scheme_id = :key ORDER BY application_stage_id DESC")
    abstract suspend fun getAllSchemes(key: String): List<FertilizerSchemeData>

    /**
     * Follows two hops: the key selects application_stage_id values in fertilizer, those select
     * scheduled_input_data ids, and those ids select the scheduled fertilizers to remove.
     */
    @Query("DELETE FROM scheduled_fertilizer_data WHERE input_id IN (SELECT id FROM scheduled_input_data WHERE scheme_id IN (SELECT application_stage_id FROM fertilizer WHERE scheme_id = :key))")
    abstract suspend fun deleteScheduledFertilizers(key: String)

    @Query("DELETE FROM scheduled_input_data WHERE scheme_id IN (SELECT application_stage_id FROM fertilizer WHERE scheme_id = :key)")
    abstract suspend fun deleteScheduledInputs(key: String)

    @Query("DELETE FROM seasonal_fertilizer_data WHERE scheme_id IN (SELECT application_stage_id FROM fertilizer WHERE scheme_id = :key)")
    abstract suspend fun deleteSeasonalFertilizers(key: String)

    @Query("DELETE FROM fertilizer WHERE scheme_id = :key")
    abstract suspend fun deleteSchemeRows(key: String)

    /**
     * Removes a crop's schemes; their scheduled and seasonal rows go first, as they refer to them.
     */
    @Transaction
    open suspend fun deleteSchemes(key: String) {
        // Runs before deleteScheduledInputs because its subquery finds its targets through
        // scheduled_input_data. If the inputs were deleted first, it would match nothing and leave
        // these rows behind.
        deleteScheduledFertilizers(key)
        deleteScheduledInputs(key)
        deleteSeasonalFertilizers(key)
        // Runs last because every earlier subquery reads application_stage_id from these
        // fertilizer rows. If any step throws, the transaction rolls back all four.
        deleteSchemeRows(key)
    }

    @Transaction
    @Query("SELECT * FROM npk_combination WHERE field_id = :key")
    abstract suspend fun getSelectedNpkCombination(key: String): NpkCombinationData

    /**
     * REPLACE removes any row with a clashing key before inserting. The returned Long is the new
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertScheme(scheme: FertilizerSchemeEntity): Long

    /**
     * Inserts each entity, or updates it in place when its primary key already exists.
     */
    @Upsert
    abstract suspend fun upsertFertilizers(fertilizers: List<FertilizerEntity>)

    // Seasonal Fertilizers
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSeasonalList(seasonalFertilizers: List<SeasonalFertilizerEntity>)

    // Scheduled Inputs

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertScheduledInput(input: ScheduledInputEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertScheduledFertilizers(fertilizers: List<ScheduledFertilizerEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSelectedNpkCombination(combination: SelectedCropNpkCombinationEntity)
}
