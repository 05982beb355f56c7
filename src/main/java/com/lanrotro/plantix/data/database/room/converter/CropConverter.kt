package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Stores a Crop as its key (no crop as null).
 */
object CropConverter {

    @TypeConverter
    @JvmStatic
    fun fromCropToString(crop: Crop?): String? = crop?.key

    @TypeConverter
    @JvmStatic
    fun fromStringToCrop(key: String?): Crop? = key?.let { Crop.fromKey(it) }
}
