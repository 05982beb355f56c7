/*
 * Converts OndcOrderRequest to and from JSON with streaming code that hands each of its three
 * properties to an adapter obtained from the Moshi instance at construction. Reading fills three
 * nullable locals while walking the object's keys, then builds the request only if all three were
 * seen; writing emits the keys in a fixed order. The nested adapters are resolved once and reused
 * on every call.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcOrderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcOrderRequest>() {

    /**
     * The key order here fixes the indices that selectName returns: 0 is items, 1 is fulfillment,
     * 2 is billing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "fulfillment",
        "billing")

    private val listOfItemAdapter: JsonAdapter<List<OndcOrderRequest.Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OndcOrderRequest.Item::class.java),
        emptySet(), "items")

    private val fulfillmentAdapter: JsonAdapter<OndcOrderRequest.Fulfillment> =
        moshi.adapter(OndcOrderRequest.Fulfillment::class.java, emptySet(), "fulfillment")

    private val billingAdapter: JsonAdapter<OndcOrderRequest.Billing> =
        moshi.adapter(OndcOrderRequest.Billing::class.java, emptySet(), "billing")

    /**
     * Capacity 38 is the exact length of the result: 21 characters of prefix, 16 of the class name
     * and one closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OndcOrderRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcOrderRequest {
        var items: List<OndcOrderRequest.Item>? = null
        var fulfillment: OndcOrderRequest.Fulfillment? = null
        var billing: OndcOrderRequest.Billing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps only its last value, because each branch simply
            // overwrites the local.
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key throws at once, unlike an absent key,
                // which only fails after the whole object is read.
                0 -> items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                1 -> fulfillment = fulfillmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fulfillment",
                        "fulfillment", reader)
                2 -> billing = billingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("billing",
                        "billing", reader)
                -1 -> {
                    // An unrecognized key yields -1, and both its name and its value are skipped
                    // so the reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OndcOrderRequest(
            items = items ?: throw Util.missingProperty("items", "items", reader),
            fulfillment = fulfillment ?: throw Util.missingProperty("fulfillment", "fulfillment",
                    reader),
            billing = billing ?: throw Util.missingProperty("billing", "billing", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OndcOrderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfItemAdapter.toJson(writer, value_.items)
        writer.name("fulfillment")
        fulfillmentAdapter.toJson(writer, value_.fulfillment)
        writer.name("billing")
        billingAdapter.toJson(writer, value_.billing)
        writer.endObject()
    }
}
