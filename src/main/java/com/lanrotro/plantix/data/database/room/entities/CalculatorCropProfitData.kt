package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Pairs a crop with its totalProfit; data-class equality compares both fields.
 */
data class CalculatorCropProfitData(
    val crop: Crop,
    val totalProfit: Double
)
