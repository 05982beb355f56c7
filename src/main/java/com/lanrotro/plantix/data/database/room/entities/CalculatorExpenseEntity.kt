package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.profit_calculator.Expense
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType
import java.util.Date

/**
 * Implements Expense; name, date and createdAt may be null, and isDeleted defaults to false.
 */
data class CalculatorExpenseEntity(
    override val id: Int,
    override val crop: Crop,
    override val type: ExpenseType,
    override val name: String?,
    override val price: Double,
    override val date: Date?,
    override val createdAt: Long?,
    val isDeleted: Boolean = false
) : Expense
