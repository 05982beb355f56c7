package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanrotro.plantix.domain.crop.Crop

/**
 * The composite key allows one row per crop for each product, so all pathogen ids for that crop
 * sit in one list.
 */
@Entity(
    tableName = "plant_protection_target_crop_pathogens",
    primaryKeys = ["plantProtectionProductId", "crop"]
)
data class PlantProtectionTargetCropPathogensEntity(
    @ColumnInfo(index = true)
    val plantProtectionProductId: String,
    val crop: Crop,
    val pathogenIds: List<Int>
)
