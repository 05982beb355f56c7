package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a Date as its milliseconds since the epoch.
 */
object DateConverter {

    @TypeConverter
    @JvmStatic
    fun fromDateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    @JvmStatic
    fun fromTimestampToDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
