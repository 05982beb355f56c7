/*
 * Reads and writes OndcOrderRequest.Billing as a JSON object with address and contact keys, each
 * passed to an adapter taken from Moshi when this adapter is built. fromJson collects both values,
 * skipping unknown keys, and fails if either is null or absent; toJson writes address and then
 * contact.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcOrderRequest_BillingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcOrderRequest.Billing>() {

    private val options: JsonReader.Options = JsonReader.Options.of("address", "contact")

    private val addressAdapter: JsonAdapter<OndcOrderRequest.Billing.Address> =
        moshi.adapter(OndcOrderRequest.Billing.Address::class.java, emptySet(), "address")

    private val contactAdapter: JsonAdapter<OndcOrderRequest.Billing.Contact> =
        moshi.adapter(OndcOrderRequest.Billing.Contact::class.java, emptySet(), "contact")

    /**
     * Capacity 46 matches the result: 21 characters of prefix, 24 of the qualified class name and
     * one parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OndcOrderRequest.Billing").append(')')
    }

    override fun fromJson(reader: JsonReader): OndcOrderRequest.Billing {
        var address: OndcOrderRequest.Billing.Address? = null
        var contact: OndcOrderRequest.Billing.Contact? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is address and 1 is contact, following the order given to options; a key
            // seen twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                1 -> contact = contactAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
                        "contact", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property checks run only after endObject, so an absent key is reported once
        // the whole object has been consumed.
        return OndcOrderRequest.Billing(
            address = address ?: throw Util.missingProperty("address", "address", reader),
            contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OndcOrderRequest.Billing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("contact")
        contactAdapter.toJson(writer, value_.contact)
        writer.endObject()
    }
}
