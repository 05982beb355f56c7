package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter

object StringListConverter {

    @TypeConverter
    @JvmStatic
    fun fromListToString(values: List<String>): String = values.joinToString(",")

    @TypeConverter
    @JvmStatic
    fun fromStringToList(value: String): List<String> =
        if (value.isEmpty()) emptyList() else value.split(",")
}
