/*
 * Converts OndcIssueIdResponse to and from a JSON object whose only known key is id. fromJson
 * skips other keys and keeps the last id seen. After endObject it requires that an id was read.
 * toJson writes just that key.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcIssueIdResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcIssueIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Capacity 41 fits GeneratedJsonAdapter(OndcIssueIdResponse) exactly: 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OndcIssueIdResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcIssueIdResponse {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws here rather than at construction.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OndcIssueIdResponse(id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, response: OndcIssueIdResponse?) {
        // Null input is rejected, so callers that may hold null must wrap this adapter with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.endObject()
    }
}
