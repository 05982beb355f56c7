/*
 * Reads and writes the trend record PathogenTrendResponse by mapping default_image, event_type,
 * host_id, pathogen_id and name onto its five properties. One string adapter serves the four text
 * fields and an int adapter serves the id; both are fetched from Moshi once, at construction.
 * fromJson collects values in any key order, skips unknown keys, and fails if any key is null or
 * absent. toJson emits all five keys in options order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PathogenTrendResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathogenTrendResponse>() {
    /**
     * Each key's position here is the branch number in fromJson. For example, "name" is index 4
     * and fills pathogenName, while "host_id" is index 2 and fills cropKey.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_image", "event_type",
        "host_id", "pathogen_id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "defaultImage")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "pathogenId")

    override fun toString(): String = "GeneratedJsonAdapter(PathogenTrendResponse)"
    override fun fromJson(reader: JsonReader): PathogenTrendResponse {
        var defaultImage: String? = null
        var eventType: String? = null
        var cropKey: String? = null
        var pathogenId: Int? = null
        var pathogenName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Names not listed in options give -1. A repeated key overwrites its local, so the
            // last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails immediately with unexpectedNull; only an absent key
                    // reaches the missingProperty check after the loop.
                    defaultImage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultImage", "default_image",
                                reader)
                }

                1 -> eventType = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("eventType", "event_type", reader)
                2 -> {
                    cropKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cropKey",
                        "host_id", reader)
                }

                3 -> {
                    pathogenId = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pathogenId", "pathogen_id",
                                reader)
                }

                4 -> {
                    pathogenName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pathogenName", "name", reader)
                }

                -1 -> {
                    // Both the name and its complete value are skipped, so extra fields in the
                    // trend payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked in turn after endObject, so the first absent key in
        // constructor order (defaultImage, eventType, cropKey, pathogenId, pathogenName) is the
        // one reported.
        return PathogenTrendResponse(defaultImage = defaultImage ?: throw Util.missingProperty("defaultImage",
                "default_image", reader),
                eventType = eventType ?: throw Util.missingProperty("eventType", "event_type",
                        reader), cropKey = cropKey ?: throw Util.missingProperty("cropKey",
                "host_id", reader), pathogenId = pathogenId ?: throw Util.missingProperty("pathogenId",
                "pathogen_id", reader), pathogenName = pathogenName ?: throw Util.missingProperty("pathogenName",
                "name", reader))
    }

    /**
     * A null value is refused with this exception; wrapping the adapter with nullSafe() writes
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: PathogenTrendResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_image")
        stringAdapter.toJson(writer, value_.defaultImage)
        writer.name("event_type")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("host_id")
        stringAdapter.toJson(writer, value_.cropKey)
        writer.name("pathogen_id")
        intAdapter.toJson(writer, value_.pathogenId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.pathogenName)
        writer.endObject()
    }
}
