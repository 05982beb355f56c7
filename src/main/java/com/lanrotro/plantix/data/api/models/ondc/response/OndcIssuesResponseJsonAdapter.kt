/*
 * Converts OndcIssuesResponse to and from a JSON object that holds an issues array. The whole
 * array is handed to a list adapter that Moshi builds for List<IssueResponse>. Each element is
 * therefore read and written by the adapter Moshi supplies for IssueResponse. fromJson ignores
 * unknown keys and requires issues to be present and non-null.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcIssuesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcIssuesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("issues")

    /**
     * The parameterized type carries the element type, which lets Moshi choose an element adapter
     * for IssueResponse.
     */
    private val listOfIssueResponseAdapter: JsonAdapter<List<OndcIssuesResponse.IssueResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                OndcIssuesResponse.IssueResponse::class.java
            ), emptySet(), "issues"
        )

    /**
     * 40 is the length of GeneratedJsonAdapter(OndcIssuesResponse): 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OndcIssuesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcIssuesResponse {
        var issues: List<OndcIssuesResponse.IssueResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array passes as an empty list, and only a null value or an absent key
                // throws.
                0 -> issues = listOfIssueResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "issues", "issues", reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OndcIssuesResponse(
            issues = issues ?: throw Util.missingProperty("issues", "issues", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: OndcIssuesResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("issues")
        listOfIssueResponseAdapter.toJson(writer, response.issues)
        writer.endObject()
    }
}
