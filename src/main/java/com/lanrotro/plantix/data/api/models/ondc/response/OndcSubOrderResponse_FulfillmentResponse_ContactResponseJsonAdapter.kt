/*
 * Reads and writes a fulfillment contact, an object whose only recognised key is "phone". The
 * phone value is required and non-null, so there is no default mask and no reflective constructor.
 * The class is built directly once the object closes.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcSubOrderResponse_FulfillmentResponse_ContactResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.FulfillmentResponse.ContactResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "phone"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "phone"
    )

    override fun fromJson(reader: JsonReader) = reader.run {
        var phone: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                // An explicit null phone fails here at once through unexpectedNull. Any other key
                // is skipped.
                0 -> phone = stringAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "phone", "phone", this
                    )
            }
        }
        endObject()

        // Reached when the key never appeared, including for an empty object {}.
        if (phone == null) {
            throw Util.missingProperty("phone", "phone", this)
        }

        OndcSubOrderResponse.FulfillmentResponse.ContactResponse(phone)
    }

    override fun toJson(
        writer: JsonWriter,
        response: OndcSubOrderResponse.FulfillmentResponse.ContactResponse?
    ): Unit = if (response == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
        writer.run {
            beginObject()
            name("phone")
            stringAdapter.toJson(this, response.phone)
            endObject()
        }
    }

    /**
     * 78 equals the exact length of the label.
     */
    override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(")
            .append("OndcSubOrderResponse.FulfillmentResponse.ContactResponse")
            .append(')')
    }
}
