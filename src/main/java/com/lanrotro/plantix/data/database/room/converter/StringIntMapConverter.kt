package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a map of names to counts as a JSON object (no map as null).
 */
object StringIntMapConverter {

    private val adapter = Moshi.Builder().build()
        .adapter<Map<String, Int>>(Types.newParameterizedType(Map::class.java, String::class.java, Integer::class.java))

    @TypeConverter
    @JvmStatic
    fun fromMap(map: Map<String, Int>?): String? = map?.let { adapter.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toMap(value: String?): Map<String, Int>? = value?.let { adapter.fromJson(it) }
}
