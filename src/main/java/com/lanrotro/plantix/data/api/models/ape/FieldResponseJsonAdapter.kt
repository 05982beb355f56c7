/*
 * Reads and writes FieldResponse JSON with Moshi, renaming the key size to squareMetersSize and
 * delegating id, size and shape to adapters obtained once in the constructor. fromJson loops over
 * the object's keys in any order, skips unknown ones and requires all three. toJson emits id, size
 * and shape in that order.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FieldResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldResponse>() {

    /**
     * Indexes 0 id, 1 size and 2 shape must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "size", "shape")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "squareMetersSize"
    )

    private val fieldShapeAdapter: JsonAdapter<FieldShape> =
        moshi.adapter(FieldShape::class.java, emptySet(), "shape")

    /**
     * Capacity 35 is the 21-character prefix plus the 13-character class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FieldResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): FieldResponse {
        var id: String? = null
        // Nullable locals act as not-yet-seen markers, because a plain Double would have no value
        // meaning the size key was absent.
        var squareMetersSize: Double? = null
        var shape: FieldShape? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> squareMetersSize =
                    doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "squareMetersSize", "size", reader
                    )
                2 -> shape = fieldShapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "shape", "shape", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so the reader moves past the unknown key's
                    // whole value, including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, after endObject, with both the property name and the
        // JSON key in the message.
        return FieldResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            squareMetersSize = squareMetersSize ?: throw Util.missingProperty(
                "squareMetersSize", "size", reader
            ),
            shape = shape ?: throw Util.missingProperty("shape", "shape", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: FieldResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("size")
        doubleAdapter.toJson(writer, response.squareMetersSize)
        writer.name("shape")
        fieldShapeAdapter.toJson(writer, response.shape)
        writer.endObject()
    }
}
