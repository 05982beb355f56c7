/*
 * Room converter pair that stores a Uri as its string form and parses it back; neither side
 * accepts null.
 */
package com.lanrotro.plantix.data.database.room.converter

import android.net.Uri
import androidx.room.TypeConverter

object UriConverter {

    @TypeConverter
    @JvmStatic
    fun fromUriToString(uri: Uri): String = uri.toString()

    @TypeConverter
    @JvmStatic
    fun fromStringToUri(value: String): Uri = Uri.parse(value)
}
