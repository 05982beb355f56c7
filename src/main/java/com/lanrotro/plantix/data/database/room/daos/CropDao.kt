package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.CropEntity
import com.lanrotro.plantix.data.database.room.entities.NpkCombinationData
import com.lanrotro.plantix.data.database.room.entities.SelectedCropPlotSizeEntity

/**
 * The crop details fetched from the content backend (one row per crop) and the plot size the user
 * chose per crop.
 */
@Dao
abstract class CropDao {

    @Query("SELECT * FROM crop WHERE crop == :cropKey")
    abstract suspend fun getCrop(cropKey: String): CropEntity?

    @Query("SELECT nitrogenValue, phosphorusValue, potassiumValue FROM crop WHERE crop == :cropKey")
    abstract suspend fun getCropNpkCombination(cropKey: String): NpkCombinationData?

    /** A newer fetch of the same crop replaces the stored row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCropEntity(entity: CropEntity)

    @Query("SELECT plot_size_ha FROM selected_crop_plot_size WHERE crop_id == :cropKey")
    abstract suspend fun getPlotSize(cropKey: String): Double?

    @Upsert
    abstract suspend fun upsertPlotSize(entity: SelectedCropPlotSizeEntity)
}
