/*
 * Room table of focus crops, each with a flag saying whether it is selected.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.focus_crop.FocusCrop

/**
 * The Crop itself is the primary key in column crop_key, so each crop has at most one row.
 */
@Entity(tableName = "focus_crop")
data class FocusCropEntity (
    @PrimaryKey @ColumnInfo(name = "crop_key") override val crop: Crop,
    @ColumnInfo(name = "is_selected") val isSelected: Boolean
) : FocusCrop
