/*
 * Reads and writes Relevance as a two-key JSON object with host_id and value. fromJson accepts
 * keys in any order, skips unknown ones and requires both, and toJson always writes both in that
 * order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelevanceJsonAdapter(moshi: Moshi) : JsonAdapter<Relevance>() {
    /**
     * selectName returns index 0 for host_id and 1 for value, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("host_id", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hostId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): Relevance {
        var hostId: String? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once; an absent key throws only after the object is
                // closed.
                0 -> hostId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostId",
                        "host_id", reader)

                1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "value", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required and have no defaults, so the primary constructor is called
        // directly with no mask or reflection.
        return Relevance(
                hostId = hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    /**
     * Null input throws; wrapping with nullSafe() makes the adapter write JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: Relevance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("host_id")
        stringAdapter.toJson(writer, value_.hostId)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length: 21 characters for GeneratedJsonAdapter(, 9 for
        // Relevance and 1 for the parenthesis.
        return StringBuilder(31).apply {
            append("GeneratedJsonAdapter(")
            append("Relevance")
            append(')')
        }.toString()
    }
}
