/*
 * Converts AdItemResponse to and from a JSON object with the keys status and placements, passing
 * the string to Moshi's String adapter and the nested value to the adapter Moshi resolves for
 * Placements. fromJson consumes one object, skips unknown keys, and rejects a null or absent value
 * for either key. toJson writes both keys in a fixed order and refuses a null value.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdItemResponse>() {
    /**
     * selectName yields 0 for status and 1 for placements, which the when in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "placements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    private val placementsAdapter: JsonAdapter<Placements> = moshi.adapter(Placements::class.java,
            emptySet(), "placements")

    /**
     * Capacity 36 is 21 for the prefix, 14 for AdItemResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AdItemResponse {
        reader.beginObject()
        var status: String? = null
        var placements: Placements? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    // A JSON null fails at once with the offending key; a missing key is detected
                    // only after endObject.
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    placements = placementsAdapter.fromJson(reader)
                    if (placements == null) {
                        throw Util.unexpectedNull("placements", "placements", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdItemResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                placements = placements ?: throw Util.missingProperty("placements", "placements", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdItemResponse?) {
        // Null values need a nullSafe() wrapper around this adapter; it writes only complete
        // objects.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)

        writer.name("placements")
        placementsAdapter.toJson(writer, value.placements)

        writer.endObject()
    }
}
