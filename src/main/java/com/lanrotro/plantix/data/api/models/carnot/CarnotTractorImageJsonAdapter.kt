/*
 * Converts a one-key JSON object {"url": ...} to CarnotTractorImage and back through one String
 * adapter, skipping any other keys when reading.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarnotTractorImageJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotTractorImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imageUrl")

    /**
     * 40 = 21 prefix characters + 18 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(40)
            .append("GeneratedJsonAdapter(").append("CarnotTractorImage").append(')').toString()

    override fun fromJson(reader: JsonReader): CarnotTractorImage {
        reader.beginObject()
        var imageUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null url is rejected here, while a missing url is rejected after the
                    // loop at construction.
                    imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipping the value, an extra key such as width would leave its value
                    // unread and break the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CarnotTractorImage(
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarnotTractorImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only url is written, so any extra keys seen while reading are lost on output.
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }
}
