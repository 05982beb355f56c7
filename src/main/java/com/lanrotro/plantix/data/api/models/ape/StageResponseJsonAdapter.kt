/*
 * Reads and writes StageResponse as a JSON object through Moshi. fromJson matches each key to an
 * index in options and parses its value with the shared Int or String adapter. Each value goes
 * into a nullable local, and any field still null once the object closes causes a throw. toJson
 * writes the three fields in a fixed order and rejects a null value.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StageResponse>() {
    /**
     * The position of each name here is the branch number in fromJson's when, so the order of
     * these strings and the branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "name")

    /**
     * One Int adapter serves both id and duration.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    override fun toString(): String = "GeneratedJsonAdapter(StageResponse)"

    override fun fromJson(reader: JsonReader): StageResponse {
        var id: Int? = null
        var duration: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once rather than reaching the missing-property check; a
                // repeated key just overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader,
                )

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys can come in any order, so required fields are checked only after the whole object
        // is read; {"id":1,"name":"a"} fails here on duration.
        return StageResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: StageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
