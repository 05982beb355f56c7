/*
 * Converts CarnotProviderImage to and from a single-key JSON object with Moshi. fromJson keeps
 * "url", skips every other key, and throws when the URL is null or absent. toJson writes just
 * "url".
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarnotProviderImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarnotProviderImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CarnotProviderImage").append(')')
        }

    override fun fromJson(reader: JsonReader): CarnotProviderImage {
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "url", the only entry in options. A JSON null for it throws at once.
                0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "url", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "url" never appeared, imageUrl is still null and missingProperty throws instead of
        // creating an empty image.
        return CarnotProviderImage(
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "url", reader))
    }

    override fun toJson(writer: JsonWriter, image: CarnotProviderImage?) {
        // A null value is refused; nullSafe is needed to write null.
        if (image == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, image.imageUrl)
        writer.endObject()
    }
}
