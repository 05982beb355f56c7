/*
 * Room row that stores, for one product and one crop, the list of pathogen ids the product
 * targets.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.lanrotro.plantix.domain.crop.Crop

/**
 * The composite key allows only one row per product and crop pair.
 */
@Entity(
    tableName = "plant_protection_target_crop_pathogens",
    primaryKeys = ["plant_protection_product_id", "crop"]
)
data class PlantProtectionTargetCropPathogensEntity(
    @ColumnInfo(name = "plant_protection_product_id", index = true)
    val plantProtectionProductId: String,
    val crop: Crop,
    @ColumnInfo(name = "pathogen_ids") val pathogenIds: List<Int>
)
