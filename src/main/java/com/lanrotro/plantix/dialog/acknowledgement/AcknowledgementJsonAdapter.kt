/*
 * Converts Acknowledgement to and from JSON with Moshi. fromJson walks the object once, matches
 * each key against a fixed options table by index and keeps its string in a nullable local. After
 * endObject it builds the model, failing if any key was absent. toJson writes the four fields in a
 * fixed order through the same shared string adapter.
 */
package com.lanrotro.plantix.dialog.acknowledgement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Acknowledgement>() {
    /**
     * This order sets the indices selectName returns (institution 0, url_image 1, country 2,
     * url_homepage 3), so reordering it breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("institution",
        "url_image",
        "country",
        "url_homepage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "institution")

    override fun fromJson(reader: JsonReader): Acknowledgement {
        var institution: String? = null
        var imageUrl: String? = null
        var country: String? = null
        var urlHomepage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is present with JSON null fails at once, while an absent key is only
            // caught after the loop; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> institution = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("institution", "institution", reader)
                1 -> imageUrl = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageUrl", "url_image", reader)
                2 -> country = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("country", "country", reader)
                3 -> urlHomepage = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("urlHomepage", "url_homepage", reader)
                else -> {
                    // Unknown keys are consumed, name and value alike, so the reader stays aligned
                    // for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Acknowledgement(
            institution ?: throw Util.missingProperty("institution", "institution", reader),
            imageUrl ?: throw Util.missingProperty("imageUrl", "url_image", reader),
            country ?: throw Util.missingProperty("country", "country", reader),
            urlHomepage ?: throw Util.missingProperty("urlHomepage", "url_homepage", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: Acknowledgement?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("institution")
        this.stringAdapter.toJson(writer, value.institution)
        writer.name("url_image")
        this.stringAdapter.toJson(writer, value.imageUrl)
        writer.name("country")
        this.stringAdapter.toJson(writer, value.country)
        writer.name("url_homepage")
        this.stringAdapter.toJson(writer, value.urlHomepage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Acknowledgement)"
}
