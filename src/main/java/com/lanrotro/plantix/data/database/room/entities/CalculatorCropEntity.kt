/*
 * Room row for one calculator crop; the crop is the primary key, so there is at most one row per
 * crop, plus a deletion flag.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lanrotro.plantix.domain.crop.Crop

@Entity(tableName = "calculator_crop")
data class CalculatorCropEntity(
    @PrimaryKey @ColumnInfo(name = "crop_key") val crop: Crop,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean = false
)
