/*
 * Room uses these two static functions to write an ApplicationMethod column as text and to read it
 * back.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.lanrotro.plantix.domain.plant_protection.ApplicationMethod

/**
 * Stores an ApplicationMethod as its key.
 */
object ApplicationMethodConverter {

    @TypeConverter
    @JvmStatic
    fun fromApplicationMethodToString(method: ApplicationMethod): String = method.key

    /**
     * ApplicationMethod.byKey decides what an unknown stored key yields.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToApplicationMethod(key: String): ApplicationMethod = ApplicationMethod.byKey(key)
}
