/*
 * Room converter pair that maps a DosageUnit column to text and back.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.plant_protection.DosageUnit

/**
 * Stores a DosageUnit as its key.
 */
object DosageUnitConverter {

    @TypeConverter
    @JvmStatic
    fun fromDosageUnitToString(unit: DosageUnit): String = unit.key

    /**
     * DosageUnit.byKey decides what an unknown key yields.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToDosageUnit(key: String): DosageUnit = DosageUnit.byKey(key)
}
