/*
 * Reads and writes the consumer care object, whose two string keys, email and phone, are both
 * required. A JSON null for either key throws as soon as it is read, and a key that is still
 * missing when the object closes throws before construction. Unknown keys are skipped, and the
 * plain constructor is always used because neither field is optional.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcProductResponse_ConsumerCareResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcProductResponse.ConsumerCareResponse>() {
    /**
     * Index 0 is email and index 1 is phone, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "phone")

    /**
     * One adapter reads and writes both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")

    override fun toString(): String {
        // The capacity of 62 is 21 characters of prefix, plus 40 for the nested class name, plus 1
        // for the parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(").append("OndcProductResponse.ConsumerCareResponse")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OndcProductResponse.ConsumerCareResponse {
        var email: String? = null
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                1 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Both presence checks run only after the whole object has been consumed, so key order
        // does not matter and the last of any duplicate keys wins.
        return OndcProductResponse.ConsumerCareResponse(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: OndcProductResponse.ConsumerCareResponse?
    ) {
        // A null argument throws rather than writing JSON null; wrap the adapter with nullSafe()
        // to allow null.
        @Suppress("NAME_SHADOWING") val response = response
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, response.email)
        writer.name("phone")
        stringAdapter.toJson(writer, response.phone)
        writer.endObject()
    }
}
