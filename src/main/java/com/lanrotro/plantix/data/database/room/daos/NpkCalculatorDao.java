/*
 * Room DAO over the NPK and fertilizer tables. It reads default NPK values per crop and selected
 * values per scheme, either as LiveData or synchronously, and writes schemes, fertilizers,
 * scheduled items and seasonal lists. Fertilizer selection is set or cleared per scheme through
 * the is_selected column, and fertilizers reuse BaseDao's upsert.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity;
import com.lanrotro.plantix.data.database.room.entities.NpkData;
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity;
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity;

import java.util.List;

@Dao
public abstract class NpkCalculatorDao extends BaseDao<FertilizerEntity> {

    /**
     * The LiveData form re-queries when the table changes and yields null when no row matches
     * crop_id, while the Sync form blocks the calling thread.
     */
    @Query("SELECT * FROM npk_default_use_by_crop WHERE crop_id = :cropId")
    public abstract LiveData<NpkData> getDefaultNpkValues(String cropId);

    @Query("SELECT * FROM npk_default_use_by_crop WHERE crop_id = :cropId")
    public abstract NpkData getDefaultNpkValuesSync(String cropId);

    @Transaction
    @Query("SELECT * FROM fertilizer_selection WHERE season_id = :schemeId")
    public abstract LiveData<NpkData> getSelectedNpkValues(String schemeId);

    @Query("SELECT * FROM fertilizer_selection WHERE season_id = :schemeId")
    public abstract NpkData getSelectedNpkValuesSync(String schemeId);

    /**
     * ABORT makes a conflicting scheme throw instead of being skipped. The return value is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long insertScheme(FertilizerSchemeEntity schemeEntity);

    /**
     * Sets is_selected on every fertilizer row in the scheme; passing 0 does what
     * clearSelectionOnScheme does.
     */
    @Query("UPDATE fertilizer SET is_selected = :isSelected WHERE season_id = :schemeId")
    public abstract void updateSelectionOnScheme(String schemeId, int isSelected);

    /**
     * Removes rows from fertilizer_selection, not from fertilizer, so is_selected is left
     * untouched.
     */
    @Query("DELETE FROM fertilizer_selection WHERE season_id = :schemeId")
    public abstract void deleteSelectedNpkValues(String schemeId);

    @Query("UPDATE fertilizer SET is_selected = 0 WHERE season_id = :schemeId")
    public abstract void clearSelectionOnScheme(String schemeId);

    public void upsertFertilizers(List<FertilizerEntity> fertilizers) {
        upsert(fertilizers);
    }

    /**
     * REPLACE deletes any conflicting row and inserts the new one, so the passed list overwrites
     * stored rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertScheduledFertilizers(List<ScheduledFertilizerEntity> fertilizerList);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract long insertScheduledInput(ScheduledInputEntity scheduledInputEntity);

    /**
     * IGNORE silently skips seasonal rows that conflict with existing ones and keeps the stored
     * version.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertSeasonalList(List<SeasonalFertilizerEntity> seasonalFertilizers);
}
