/*
 * Converts Acknowledgement objects to and from JSON objects for Moshi, with four required string
 * fields, two of which use different JSON keys (imageUrl is url_image, urlHomepage is
 * url_homepage). fromJson collects each value into a local while reading, then builds the object
 * only after the whole JSON object has been consumed. toJson writes the same four keys in a fixed
 * order, so its output can be read back by fromJson. One String adapter from the supplied Moshi
 * instance serves every field.
 */
package com.lanrotro.plantix.social

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Acknowledgement>() {

    /**
     * selectName returns the position of the matched name in this list, so the order here must
     * match the numbered branches in fromJson, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "institution",
        "url_image",
        "country",
        "url_homepage"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "institution")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Acknowledgement").append(')')
    }

    override fun fromJson(reader: JsonReader): Acknowledgement {
        var institution: String? = null
        var imageUrl: String? = null
        var country: String? = null
        var urlHomepage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key throws at once, naming both property and key; for
                // example {"url_image": null} reports imageUrl and url_image. A repeated key just
                // overwrites the earlier value.
                0 -> institution = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("institution", "institution", reader)

                1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("imageUrl", "url_image", reader)

                2 -> country = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("country", "country", reader)

                3 -> urlHomepage = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("urlHomepage", "url_homepage", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after endObject, and in declared order, so an object
        // lacking both country and url_homepage reports country.
        return Acknowledgement(
            institution = institution ?: throw Util.missingProperty(
                "institution", "institution", reader),
            imageUrl = imageUrl ?: throw Util.missingProperty(
                "imageUrl", "url_image", reader),
            country = country ?: throw Util.missingProperty(
                "country", "country", reader),
            urlHomepage = urlHomepage ?: throw Util.missingProperty(
                "urlHomepage", "url_homepage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Acknowledgement?) {
        // Null is refused instead of written as JSON null; an adapter wrapped with nullSafe
        // handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("institution")
        stringAdapter.toJson(writer, value.institution)

        writer.name("url_image")
        stringAdapter.toJson(writer, value.imageUrl)

        writer.name("country")
        stringAdapter.toJson(writer, value.country)

        writer.name("url_homepage")
        stringAdapter.toJson(writer, value.urlHomepage)

        writer.endObject()
    }
}
