/*
 * Converts JSON objects to and from OndcQuantityResponse using one Moshi string adapter for both
 * fields. fromJson accepts the keys in any order and skips unknown ones. It builds the object only
 * after the closing brace, so a missing or null unit or value fails the whole decode. toJson
 * always writes unit and then value, and it throws on a null object instead of writing JSON null.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcQuantityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcQuantityResponse>() {
    /**
     * selectName returns the position of a key in this list, so 0 means unit and 1 means value.
     * Reordering the list changes which field each value goes into.
     */
    private val options = JsonReader.Options.of("unit", "value")

    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "unit")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OndcQuantityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcQuantityResponse {
        var unit: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for unit throws at once, while a key that never appears throws later
                // at construction.
                0 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "unit", "unit", reader
                )

                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__", "value", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OndcQuantityResponse(
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OndcQuantityResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit")
        stringAdapter.toJson(writer, value_.unit)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
