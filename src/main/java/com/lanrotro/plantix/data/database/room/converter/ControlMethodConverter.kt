package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.plant_protection.ControlMethod

/**
 * Stores a ControlMethod as its key, and a list of them as their keys joined by ",".
 */
object ControlMethodConverter {

    @TypeConverter
    @JvmStatic
    fun fromControlMethodToString(method: ControlMethod): String = method.key

    @TypeConverter
    @JvmStatic
    fun fromStringToControlMethod(key: String): ControlMethod = ControlMethod.values().first { it.key == key }

    @TypeConverter
    @JvmStatic
    fun fromListToString(methods: List<ControlMethod>): String = methods.joinToString(",") { it.key }

    @TypeConverter
    @JvmStatic
    fun fromStringToList(keys: String): List<ControlMethod> =
        if (keys.isEmpty()) emptyList() else keys.split(",").map { fromStringToControlMethod(it) }
}
