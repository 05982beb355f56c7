/*
 * Room converter pair that keeps a YieldUnit column as an Int.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit

/**
 * Stores a YieldUnit as its id.
 */
object YieldUnitConverter {

    @TypeConverter
    @JvmStatic
    fun fromYieldUnitToInt(unit: YieldUnit): Int = unit.id

    /**
     * YieldUnit.fromId decides what an unknown id yields.
     */
    @TypeConverter
    @JvmStatic
    fun fromIntToYieldUnit(id: Int): YieldUnit = YieldUnit.fromId(id)
}
