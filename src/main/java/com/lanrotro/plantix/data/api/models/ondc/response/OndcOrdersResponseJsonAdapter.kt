/*
 * Reads and writes OndcOrdersResponse with Moshi's streaming reader and writer, handling only the
 * top-level orders key and passing the list itself to a list adapter obtained from the Moshi
 * instance given at construction. fromJson scans the object's keys, keeps the last orders value
 * seen, skips unknown keys and fails if orders was null or absent. toJson writes a single-key
 * object and rejects a null response.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrdersResponse.OrderResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcOrdersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcOrdersResponse>() {

    /**
     * selectName returns an index into this list, so 0 means orders; a new key needs both an entry
     * here and a branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orders")

    /**
     * Looked up once, with no qualifier annotations; "orders" labels this adapter in Moshi's error
     * messages.
     */
    private val listOfOrderResponseAdapter: JsonAdapter<List<OrderResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            OrderResponse::class.java
        ), emptySet(), "orders"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OndcOrdersResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcOrdersResponse {
        var orders: List<OrderResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orders = listOfOrderResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orders", "orders", reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace before building the result leaves the reader positioned
        // after this object for any enclosing parser.
        reader.endObject()
        return OndcOrdersResponse(
            orders = orders ?: throw Util.missingProperty("orders", "orders", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: OndcOrdersResponse?) {
        if (response == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("orders")
        listOfOrderResponseAdapter.toJson(writer, response.orders)
        writer.endObject()
    }
}
