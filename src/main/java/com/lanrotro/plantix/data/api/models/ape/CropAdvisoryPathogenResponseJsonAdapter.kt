/*
 * Converts CropAdvisoryPathogenResponse to and from a JSON object with the keys name and
 * default_image. One String adapter from the given Moshi handles both fields. Reading gathers each
 * field into a nullable local, skips unknown keys, and builds the object only after the closing
 * brace, so a null or absent field throws an exception naming both the property and the JSON key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CropAdvisoryPathogenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CropAdvisoryPathogenResponse>() {
    /**
     * Key order fixes the indices that selectName returns: 0 for name, 1 for default_image and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "default_image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * Capacity 50 is the exact length: 21 for the prefix, 28 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("CropAdvisoryPathogenResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CropAdvisoryPathogenResponse {
        var name: String? = null
        var defaultImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here. A repeated key overwrites the earlier value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                1 -> defaultImage = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("defaultImage", "default_image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject. The error therefore reports a missing
        // property rather than an unexpected null.
        return CropAdvisoryPathogenResponse(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                defaultImage = defaultImage ?: throw Util.missingProperty("defaultImage",
                "default_image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CropAdvisoryPathogenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("default_image")
        stringAdapter.toJson(writer, value.defaultImage)
        writer.endObject()
    }
}
