/*
 * Converts FcmTokenRequest to and from a JSON object whose only known key is fcm_token, which
 * carries the token string. fromJson reads that key through the shared String adapter and requires
 * a non-null value. toJson always writes exactly that one key.
 */
package com.lanrotro.plantix.data.api.models.farmer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FcmTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FcmTokenRequest>() {
    /**
     * selectName returns 0 for fcm_token and -1 for any other key, which matches the branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("fcm_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "token"
    )

    override fun fromJson(reader: JsonReader): FcmTokenRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent key is caught after the
                    // loop by missingProperty. If the key repeats, its last value is kept.
                    if (token == null) {
                        throw Util.unexpectedNull(
                            "token", "fcm_token", reader
                        )
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FcmTokenRequest(
            token
                ?: throw Util.missingProperty("token", "fcm_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FcmTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fcm_token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FcmTokenRequest)"
    }
}
