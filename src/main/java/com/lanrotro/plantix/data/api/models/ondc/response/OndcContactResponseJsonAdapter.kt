/*
 * Reads and writes OndcContactResponse as a JSON object with the keys name, phone and email.
 * fromJson reads the object once, matching each key against options by index. For a repeated key
 * it keeps the last value and it skips unknown keys. Only after endObject does it check that name
 * and phone were found. toJson writes all three keys in a fixed order through the same string
 * adapters.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcContactResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcContactResponse>() {
    /**
     * Positions here must match the when branches in fromJson: name is 0, phone is 1 and email is
     * 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "phone", "email")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "email")

    /**
     * 41 is the exact length of GeneratedJsonAdapter(OndcContactResponse): 21 + 19 + 1 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OndcContactResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcContactResponse {
        var name: String? = null
        var phone: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for name or phone fails here at once, while a missing key fails
                // later when the object is built.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone", "phone", reader
                )
                2 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OndcContactResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, response: OndcContactResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, response.name)
        writer.name("phone")
        stringAdapter.toJson(writer, response.phone)
        writer.name("email")
        nullableStringAdapter.toJson(writer, response.email)
        writer.endObject()
    }
}
