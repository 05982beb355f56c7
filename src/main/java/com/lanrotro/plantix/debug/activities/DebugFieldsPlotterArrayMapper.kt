/*
 * Turns multi-line text into labelled coordinate lists. Each non-blank line holds an array like
 * [[12.5,77.1],[12.6,77.2]], optionally joined to a label by "###" on either side. getFields
 * passes each line to mapLabelFieldArray, then mapToLatLngList, then latLngFromString. Bad input
 * throws instead of being skipped.
 */
package com.lanrotro.plantix.debug.activities

import com.google.android.gms.maps.model.LatLng

object DebugFieldsPlotterArrayMapper {

    fun getFields(arraysString: String): List<Pair<String?, List<LatLng>>> {
        return arraysString
            .lines()
            .filter {
                it.isNotBlank()
            }.map {
                mapLabelFieldArray(it)
            }
    }

    fun mapLabelFieldArray(arrayString: String): Pair<String?, List<LatLng>> {
        val split = arrayString.split("###")
        // With no "###" there is no label. More than one "###" throws IllegalStateException.
        return when (split.size) {
            1 -> {
                null to mapToLatLngList(split[0])
            }

            // Label and coordinate array may appear in either order.
            2 -> {
                val label = if (!split[0].startsWith("[[")) {
                    split[0]
                } else {
                    split[1]
                }
                val fieldArray = if (split[1].startsWith("[[")) {
                    split[1]
                } else {
                    split[0]
                }
                label to mapToLatLngList(fieldArray)
            }

            else -> {
                error("Unable to parse $arrayString")
            }
        }
    }

    fun mapToLatLngList(arrayString: String): List<LatLng> {
        // Example: splitting "[[12.5,77.1],[12.6,77.2]]" on "]," gives "[[12.5,77.1" and
        // "[12.6,77.2]]"; removing the brackets leaves "12.5,77.1" and "12.6,77.2".
        return arrayString.split("],").map {
            latLngFromString(it.replace("[", "").replace("]", ""))
        }
    }

    fun latLngFromString(cleanIn: String): LatLng {
        // The "° N" and "° E" suffixes are removed before parsing. The first value is the
        // latitude, the second is the longitude, and any later values are ignored.
        val clean = cleanIn.replace("° N", "")
            .replace("° E", "")
        val latLng = clean.split(",")
        return LatLng(latLng[0].toDouble(), latLng[1].toDouble())
    }
}
