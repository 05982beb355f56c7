/*
 * Maps OndcIssueRequest to and from a JSON object with five keys. Four string fields share one
 * string adapter and must be present and non-null when reading. images uses a list adapter and may
 * be missing or null. Writing emits every key in the same order as the options table.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OndcIssueRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OndcIssueRequest>() {

    /**
     * The position of each name is the index selectName returns. For example, "cause" gives 3,
     * which fromJson assigns to issueType, so this list and the when branches must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("order_id", "sub_order_id", "description", "cause", "images")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "images"
        )

    override fun toString(): String = "GeneratedJsonAdapter(OndcIssueRequest)"

    override fun fromJson(reader: JsonReader): OndcIssueRequest {
        reader.beginObject()
        var orderId: String? = null
        var subOrderId: String? = null
        var description: String? = null
        var issueType: String? = null
        var images: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each required field rejects JSON null at once with an error naming both the
                // Kotlin property and the JSON key, and a repeated key simply overwrites the
                // earlier value.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                1 -> subOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subOrderId", "sub_order_id", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> issueType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueType", "cause", reader)
                // Unlike the strings, images accepts null and keeps it.
                4 -> images = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key returns -1 and is consumed with its value, so unknown fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Fields still null here were never present in the object, and the first one checked, in
        // this order, is the one reported missing.
        return OndcIssueRequest(
            orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
            subOrderId = subOrderId ?: throw Util.missingProperty("subOrderId", "sub_order_id", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            issueType = issueType ?: throw Util.missingProperty("issueType", "cause", reader),
            images = images
        )
    }

    override fun toJson(writer: JsonWriter, value: OndcIssueRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order_id")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("sub_order_id")
        stringAdapter.toJson(writer, value.subOrderId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("cause")
        stringAdapter.toJson(writer, value.issueType)
        writer.name("images")
        nullableListOfStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }
}
