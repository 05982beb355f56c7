package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a list of strings as a JSON array (no list as null).
 */
object StringListConverter {

    private val adapter = Moshi.Builder().build()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: List<String>?): String? = list?.let { adapter.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): MutableList<String>? = value?.let { adapter.fromJson(it)?.toMutableList() }
}
