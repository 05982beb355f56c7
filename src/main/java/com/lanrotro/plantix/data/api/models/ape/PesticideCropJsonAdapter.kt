/*
 * Converts a JSON object holding one required name string into a PesticideCrop and back, and
 * ignores any other keys while reading.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PesticideCropJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PesticideCrop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun toString(): String = "GeneratedJsonAdapter(PesticideCrop)"
    override fun fromJson(reader: JsonReader): PesticideCrop {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name fails at once. Any other key falls through to -1 and is
                // skipped together with its value.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a name key, such as {}, fails here with missingProperty once the
        // closing brace has been consumed.
        return PesticideCrop(name = name ?: throw Util.missingProperty("name", "name",
            reader))
    }

    /**
     * A null crop is refused. Otherwise the object is always written with its single name key.
     */
    override fun toJson(writer: JsonWriter, crop: PesticideCrop?) {
        if (crop == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, crop.name)
        writer.endObject()
    }
}
