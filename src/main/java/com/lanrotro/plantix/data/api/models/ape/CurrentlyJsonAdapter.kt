/*
 * Converts between JSON objects and Currently values for Moshi. fromJson walks the object's keys
 * through options and sends each match to a per-type adapter. It collects the results in locals
 * and builds Currently only at the end. toJson writes the three fields back under the same names.
 * The three adapters are fetched once from the Moshi passed in and reused on every call.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrentlyJsonAdapter(moshi: Moshi) : JsonAdapter<Currently>() {

    /**
     * The order fixes the indexes selectName returns: 0 is icon, 1 is temperature and 2 is time.
     * Reordering it without also changing the when branches sends values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "temperature", "time")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "icon")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "temperature")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Currently").append(')')
        }
    }

    /**
     * A key seen twice keeps its last value. Example: {"temperature":21.5,"time":1600,"x":1}
     * yields icon null, temperature 21.5 and time 1600, with x skipped.
     */
    override fun fromJson(reader: JsonReader): Currently {
        var icon: String? = null
        var temperature: Double? = null
        var time: Long? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null here throws at once, while an absent key only fails
                    // later as a missing property.
                    temperature =
                        doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "temperature",
                            "temperature", reader
                        )
                }
                2 -> {
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "time",
                        "time", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Currently(
            icon = icon,
            temperature = temperature
                ?: throw Util.missingProperty("temperature", "temperature", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Currently?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("temperature")
        doubleAdapter.toJson(writer, value.temperature)
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
