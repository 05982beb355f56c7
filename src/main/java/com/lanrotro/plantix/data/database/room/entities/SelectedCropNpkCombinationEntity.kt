package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * crop_key is the primary key, so a crop holds at most one saved combination. Storing another for
 * the same crop conflicts on that key.
 */
@Entity(tableName = "selected_crop_npc_combination")
data class SelectedCropNpkCombinationEntity(
    @PrimaryKey
    @ColumnInfo(name = "crop_key")
    val cropKey: String,

    @ColumnInfo(name = "nitrogen_value")
    val nitrogenValue: Int,

    @ColumnInfo(name = "phosphorus_value")
    val phosphorusValue: Int,

    @ColumnInfo(name = "potassium_value")
    val potassiumValue: Int,
)
