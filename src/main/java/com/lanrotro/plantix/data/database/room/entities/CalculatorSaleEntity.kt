package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import java.util.Date

/**
 * Implements Sale; profit is passed in, not derived from yield and pricePerUnit here. isDeleted
 * defaults to false.
 */
data class CalculatorSaleEntity(
    override val id: Int,
    override val crop: Crop,
    override val name: String?,
    override val yield: Double,
    override val pricePerUnit: Double,
    override val yieldUnit: YieldUnit,
    override val profit: Double,
    override val date: Date?,
    override val createdAt: Long?,
    val isDeleted: Boolean = false
) : Sale
