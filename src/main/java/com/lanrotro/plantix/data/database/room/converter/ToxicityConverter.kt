package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.plant_protection.Toxicity

/**
 * Stores a Toxicity as its level, from 0 (slight) up.
 */
object ToxicityConverter {

    @TypeConverter
    @JvmStatic
    fun fromToxicityToInt(toxicity: Toxicity): Int = toxicity.ordinal

    @TypeConverter
    @JvmStatic
    fun fromIntToType(level: Int): Toxicity = Toxicity.entries[level]
}
