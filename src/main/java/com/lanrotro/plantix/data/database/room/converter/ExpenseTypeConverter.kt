/*
 * Room converter pair that keeps an ExpenseType column as an Int.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.profit_calculator.ExpenseType

/**
 * Stores an ExpenseType as its orderId.
 */
object ExpenseTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromExpenseToInt(type: ExpenseType): Int = type.orderId

    /**
     * first throws NoSuchElementException when no ExpenseType has the stored orderId, so stored
     * numbers must keep matching an entry.
     */
    @TypeConverter
    @JvmStatic
    fun fromIntToExpense(orderId: Int): ExpenseType = ExpenseType.entries.first { it.orderId == orderId }
}
