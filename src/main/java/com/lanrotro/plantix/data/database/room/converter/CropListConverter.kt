/*
 * Room converter pair that keeps a list of crops in one text column.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Crops stored comma-joined by key; null stays null.
 */
object CropListConverter {

    @TypeConverter
    @JvmStatic
    fun fromListToString(crops: List<Crop>?): String? = crops?.joinToString(",") { it.key }

    /**
     * Null and an empty string both read back as an empty list, so a stored null comes back as an
     * empty list, not as null.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToList(value: String?): List<Crop> =
        if (value.isNullOrEmpty()) emptyList() else Crop.fromKeys(value.split(","))
}
