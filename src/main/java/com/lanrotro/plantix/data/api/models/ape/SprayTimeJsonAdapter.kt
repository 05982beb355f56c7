/*
 * Maps SprayTime to and from a JSON object with start_time, end_time and recommendation. fromJson
 * stores each value in a local nullable, rejecting an explicit null as soon as it is read and any
 * missing key after the object is closed; unknown keys are skipped. toJson writes all three keys
 * in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SprayTimeJsonAdapter(moshi: Moshi) : JsonAdapter<SprayTime>() {
    /**
     * selectName returns the position in this list, so branches 0, 1 and 2 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("start_time", "end_time", "recommendation")

    /**
     * Shared by both time fields; the last argument only labels lookup errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "startTime")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "recommendation")

    override fun fromJson(reader: JsonReader): SprayTime {
        var startTime: Long? = null
        var endTime: Long? = null
        var recommendation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and an explicit null throws
                // immediately.
                0 -> startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
                        "start_time", reader)

                1 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                        "end_time", reader)

                2 -> recommendation = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("recommendation", "recommendation", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three values are required, so the primary constructor is called directly, with no
        // mask or reflection.
        return SprayTime(
                startTime = startTime
                        ?: throw Util.missingProperty("startTime", "start_time", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
                recommendation = recommendation
                        ?: throw Util.missingProperty("recommendation", "recommendation", reader)
        )
    }

    /**
     * Throws on null input; nullSafe() is needed to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SprayTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("recommendation")
        stringAdapter.toJson(writer, value_.recommendation)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length: 21 characters for GeneratedJsonAdapter(, 9 for
        // SprayTime and 1 for the closing parenthesis.
        return StringBuilder(31).apply {
            append("GeneratedJsonAdapter(")
            append("SprayTime")
            append(')')
        }.toString()
    }
}
