package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by cropKey, so each crop has at most one stored plot size.
 */
@Entity(tableName = "selected_crop_plot_size")
data class SelectedCropPlotSizeEntity(
    @PrimaryKey
    @ColumnInfo(name = "crop_id")
    val cropKey: String,

    @ColumnInfo(name = "plot_size_ha")
    val plotSize: Double,
)
