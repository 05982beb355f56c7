/*
 * Room converter pair that keeps a list of Ints in one text column.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter

/**
 * Stores a list of numbers joined by ",".
 */
object IntegerListConverter {

    @TypeConverter
    @JvmStatic
    fun fromListToString(numbers: List<Int>): String = numbers.joinToString(",")

    /**
     * Empty text is caught first, because splitting it gives one blank item and toInt would throw
     * on it.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToList(value: String): List<Int> =
        if (value.isEmpty()) emptyList() else value.split(",").map { it.toInt() }
}
