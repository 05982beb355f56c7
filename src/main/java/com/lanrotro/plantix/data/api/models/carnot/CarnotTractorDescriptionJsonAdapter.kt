/*
 * Converts a tractor description JSON object to CarnotTractorDescription and back. A single String
 * adapter serves both name and long_desc, while images go through a list adapter that passes each
 * element to the CarnotTractorImage adapter. Reading collects values in nullable locals and checks
 * them only after the object ends. Writing always emits name, long_desc and images in that order.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarnotTractorDescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotTractorDescription>() {
    /**
     * Position 0 is name, 1 is long_desc and 2 is images, matching the branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "long_desc", "images")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")
    private val listOfCarnotTractorImageAdapter: JsonAdapter<List<CarnotTractorImage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CarnotTractorImage::class.java), emptySet(), "images")

    /**
     * 46 = 21 prefix characters + 24 for the type name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("CarnotTractorDescription").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): CarnotTractorDescription {
        reader.beginObject()
        var name: String? = null
        var longDescription: String? = null
        var images: List<CarnotTractorImage>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                1 -> {
                    // This is the same adapter as for name; only the error labels differ, naming
                    // the Kotlin property and the JSON key.
                    longDescription = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("longDescription", "long_desc", reader)
                }
                2 -> {
                    images = listOfCarnotTractorImageAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("images", "images", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the value keeps the reader at the next key, whatever shape the
                    // unknown value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing images key fails even when name and long_desc are present, while an empty
        // images array is accepted.
        return CarnotTractorDescription(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                longDescription = longDescription ?: throw
                        Util.missingProperty("longDescription", "long_desc", reader),
                images = images ?: throw Util.missingProperty("images", "images", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarnotTractorDescription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("long_desc")
        stringAdapter.toJson(writer, value_.longDescription)
        writer.name("images")
        listOfCarnotTractorImageAdapter.toJson(writer, value_.images)
        writer.endObject()
    }
}
