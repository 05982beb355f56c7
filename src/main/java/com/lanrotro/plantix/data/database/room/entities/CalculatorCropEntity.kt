package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

/**
 * Pairs a crop with a deletion flag that defaults to false.
 */
data class CalculatorCropEntity(
    val crop: Crop,
    val isDeleted: Boolean = false
)
