/*
 * Reads and writes OndcIssueInfoAnswerRequest as a JSON object with "description" and "images"
 * keys. The message is required and non-null, while images may be absent or null and then stays
 * null.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcIssueInfoAnswerRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcIssueInfoAnswerRequest>() {

    /**
     * selectName returns 0 for "description" and 1 for "images", matching the branches in
     * fromJson, so reordering these names changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "images")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images"
        )

    override fun toString(): String = "GeneratedJsonAdapter(OndcIssueInfoAnswerRequest)"

    override fun fromJson(reader: JsonReader): OndcIssueInfoAnswerRequest {
        reader.beginObject()
        var message: String? = null
        var images: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "description", reader)
                // There is no null check here, so a JSON null and a missing key both leave images
                // null.
                1 -> images = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside the table come back as -1 and are skipped along with their
                    // values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // This is reached with message still null only when "description" never appeared, which
        // throws instead of building the object.
        return OndcIssueInfoAnswerRequest(
            message = message ?: throw Util.missingProperty("message", "description", reader),
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: OndcIssueInfoAnswerRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.message)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
