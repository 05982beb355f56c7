/*
 * Converts FieldShape to and from JSON with Moshi; its only property, coordinates, is a three-deep
 * list of numbers. The constructor builds the nested list type once and obtains a delegate adapter
 * for it. fromJson requires the coordinates key, rejects JSON null for it and skips other keys,
 * while toJson writes an object containing just that key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldShapeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FieldShape>() {

    private val options: JsonReader.Options = JsonReader.Options.of("coordinates")

    /**
     * Double::class.javaObjectType gives java.lang.Double because List type arguments must be
     * reference types, so the innermost array's numbers become boxed Doubles.
     */
    private val listOfListOfListOfDoubleAdapter: JsonAdapter<List<List<List<Double>>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    Types.newParameterizedType(List::class.java, Double::class.javaObjectType)
                )
            ),
            emptySet(), "coordinates"
        )

    /**
     * Capacity 32 is 21 + 10 + 1 characters, the exact result length.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FieldShape").append(')')
    }

    override fun fromJson(reader: JsonReader): FieldShape {
        var coordinates: List<List<List<Double>>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates =
                    listOfListOfListOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coordinates", "coordinates", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FieldShape(
            coordinates = coordinates ?: throw Util.missingProperty(
                "coordinates", "coordinates", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, shape: FieldShape?) {
        if (shape == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        listOfListOfListOfDoubleAdapter.toJson(writer, shape.coordinates)
        writer.endObject()
    }
}
