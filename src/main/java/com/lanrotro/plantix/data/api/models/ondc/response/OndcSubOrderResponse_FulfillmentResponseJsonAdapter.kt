/*
 * Reads and writes the fulfillment part of a sub-order, using the same scheme as the parent
 * adapter. Keys select a case by position, each value goes to a per-type adapter, and a bit mask
 * records which properties with defaults were seen. Status and contact have defaults; quote is
 * required and is checked after the object closes. When both optional keys are present the
 * constructor is called directly; otherwise a cached reflective constructor receives the mask, so
 * the missing ones take their defaults.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OndcSubOrderResponse_FulfillmentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.FulfillmentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
        "quote",
        "contact"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    /**
     * In Kotlin, MutableMap::class.java and Map::class.java are both java.util.Map, so this
     * requests the same map type as the parent adapter's quote field.
     */
    private val mapOfStringOndcQuotePriceItemResponseAdapter:
            JsonAdapter<Map<String, OndcQuotePriceItemResponse>> =
        moshi.adapter<Map<String, OndcQuotePriceItemResponse>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                OndcQuotePriceItemResponse::class.java
            ), emptySet(), "quote"
        )

    private val nullableContactResponseAdapter: JsonAdapter<OndcSubOrderResponse.FulfillmentResponse.ContactResponse?> =
        moshi.adapter(
            OndcSubOrderResponse.FulfillmentResponse.ContactResponse::class.java,
            emptySet(), "contact"
        )

    @Volatile
    private var constructorRef: Constructor<OndcSubOrderResponse.FulfillmentResponse>? = null

    override fun fromJson(reader: JsonReader) = reader.run {
        var status: String? = null
        var quote: Map<String, OndcQuotePriceItemResponse>? = null
        var contact: OndcSubOrderResponse.FulfillmentResponse.ContactResponse? = null
        // Bit 0 tracks status and bit 2 tracks contact. Bit 1, at quote's position, is never
        // cleared.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    skipName()
                    skipValue()
                }

                0 -> {
                    status = nullableStringAdapter.fromJson(this)
                    mask = mask and 0xfffffffe.toInt()
                }

                // An explicit null for quote fails here at once; an absent quote fails after
                // endObject.
                1 -> quote = mapOfStringOndcQuotePriceItemResponseAdapter.fromJson(this)
                    ?: throw Util.unexpectedNull(
                        "quote", "quote", this
                    )

                2 -> {
                    contact = nullableContactResponseAdapter.fromJson(this)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        endObject()

        // 0xfffffffa is -1 with bits 0 and 2 cleared. For example, an object holding only "quote"
        // leaves the mask at -1 and goes to the else branch, so status and contact get their
        // defaults.
        if (mask == 0xfffffffa.toInt()) {
            if (quote == null) throw Util.missingProperty("quote", "quote", reader)
            OndcSubOrderResponse.FulfillmentResponse(
                status = status,
                quote = quote,
                contact = contact
            )
        } else {
            // The parameter list must follow the constructor's order: status, quote, contact, then
            // the mask and the marker.
            val localConstructor = this@OndcSubOrderResponse_FulfillmentResponseJsonAdapter.constructorRef
                ?: OndcSubOrderResponse.FulfillmentResponse::class.java.getDeclaredConstructor(
                    String::class.java, Map::class.java,
                    OndcSubOrderResponse.FulfillmentResponse.ContactResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this@OndcSubOrderResponse_FulfillmentResponseJsonAdapter.constructorRef =
                            it
                    }
            if (quote == null) {
                throw Util.missingProperty("quote", "quote", reader)
            }
            val localInstance = localConstructor.newInstance(
                status,
                quote,
                contact,
                mask,
                /* DefaultConstructorMarker */ null
            )
            localInstance
        }
    }

    /**
     * Writes the keys state, quote and contact, the same names fromJson matches. A null response
     * throws and needs nullSafe() to become JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        response: OndcSubOrderResponse.FulfillmentResponse?
    ): Unit = if (response == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    } else {
        writer.run {
            beginObject()
            name("state")
            nullableStringAdapter.toJson(this, response.status)

            name("quote")
            mapOfStringOndcQuotePriceItemResponseAdapter.toJson(this, response.quote)

            name("contact")
            nullableContactResponseAdapter.toJson(this, response.contact)
            endObject()
        }
    }

    /**
     * 62 is the exact length of the label.
     */
    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("OndcSubOrderResponse.FulfillmentResponse")
            .append(')')
    }
}
