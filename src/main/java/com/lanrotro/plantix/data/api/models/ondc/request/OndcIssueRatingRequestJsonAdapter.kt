/*
 * Serialises OndcIssueRatingRequest as a one-key JSON object, "rating", whose string value is
 * required when reading and always written.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcIssueRatingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcIssueRatingRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("rating")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "rating")

    override fun toString(): String = "GeneratedJsonAdapter(OndcIssueRatingRequest)"

    override fun fromJson(reader: JsonReader): OndcIssueRatingRequest {
        reader.beginObject()
        var rating: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both a JSON null here and a missing key after the loop end in an exception, so a
                // parsed rating is never null.
                0 -> rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                -1 -> {
                    // Unrecognised keys yield -1, and skipName and skipValue consume the pair so
                    // the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return OndcIssueRatingRequest(
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OndcIssueRatingRequest?) {
        // Null input throws rather than emitting JSON null, and callers that need null wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rating")
        stringAdapter.toJson(writer, value.rating)
        writer.endObject()
    }
}
