package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * field_id (the crop key) is the primary key, so a crop holds at most one saved combination. Storing another for
 * the same crop conflicts on that key.
 */
@Entity(tableName = "npk_combination")
data class SelectedCropNpkCombinationEntity(
    @PrimaryKey
    @ColumnInfo(name = "field_id")
    val cropKey: String,

    @ColumnInfo(name = "nitrogenValue")
    val nitrogenValue: Int,

    @ColumnInfo(name = "phosphorusValue")
    val phosphorusValue: Int,

    @ColumnInfo(name = "potassiumValue")
    val potassiumValue: Int,
)
