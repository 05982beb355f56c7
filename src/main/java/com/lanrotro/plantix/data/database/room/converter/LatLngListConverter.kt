/*
 * Room converter pairs for a field outline and for its list of holes, stored as nested delimited
 * text.
 */
package com.lanrotro.plantix.data.database.room.converter

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng

/**
 * Stores points as "lat,lng" joined by ";", and a list of such lists (a field's holes) joined by "|".
 */
object LatLngListConverter {

    @TypeConverter
    @JvmStatic
    fun fromListToString(points: List<LatLng>): String =
        points.joinToString(";") { "${it.latitude},${it.longitude}" }

    /**
     * Empty text reads as no points. Each point must split into at least two parts, so
     * "1.5,2.0;3.0,4.0" gives two LatLngs.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToList(value: String): List<LatLng> =
        if (value.isEmpty()) emptyList() else value.split(";").map { point ->
            val (latitude, longitude) = point.split(",")
            LatLng(latitude.toDouble(), longitude.toDouble())
        }

    @TypeConverter
    @JvmStatic
    fun fromListLatLngListsToString(lists: List<List<LatLng>>): String =
        lists.joinToString("|") { fromListToString(it) }

    /**
     * Empty text gives no holes; "1,2;3,4|5,6" gives two lists, the first with two points and the
     * second with one.
     */
    @TypeConverter
    @JvmStatic
    fun fromStringToListLatLngLists(value: String): List<List<LatLng>> =
        if (value.isEmpty()) emptyList() else value.split("|").map { fromStringToList(it) }
}
