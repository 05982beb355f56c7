/*
 * Room converter pair that keeps a PlantProtectionProduct.Type column as text.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct

/**
 * Stores a product type as its name.
 */
object PlantProtectionTypeConverter {

    @TypeConverter
    @JvmStatic
    fun fromTypeToString(type: PlantProtectionProduct.Type): String = type.name

    /**
     * valueOf throws IllegalArgumentException for a name that matches no Type constant, so stored
     * names must match current constant names.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToType(name: String): PlantProtectionProduct.Type = PlantProtectionProduct.Type.valueOf(name)
}
