/*
 * Converts OndcIssueEscalateRequest to and from a JSON object whose one key, "description", holds
 * the request's message, using a single Moshi string adapter in both directions.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcIssueEscalateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcIssueEscalateRequest>() {

    /**
     * selectName returns 0 for "description", the only branch fromJson handles besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(OndcIssueEscalateRequest)"

    override fun fromJson(reader: JsonReader): OndcIssueEscalateRequest {
        reader.beginObject()
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once, and a repeated "description" key overwrites the
                // earlier value.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "description", reader)
                -1 -> {
                    // Other keys come back as -1 and are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // message is still null here only if the key never appeared, and that throws instead of
        // building the request.
        return OndcIssueEscalateRequest(
            message = message ?: throw Util.missingProperty("message", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: OndcIssueEscalateRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
