/*
 * Query result row that pairs a crop with a total_profit value; it maps columns, not a table.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.domain.crop.Crop

data class CalculatorCropProfitData(
    @ColumnInfo(name = "crop_key") val crop: Crop,
    @ColumnInfo(name = "total_profit") val totalProfit: Double
)
