/*
 * Converts between DukaanProductNearbyResponse and a JSON object whose only recognised key is
 * "product", passing that nested value to an adapter obtained from the Moshi instance. fromJson
 * scans the object, skips any other keys, keeps the last "product" value seen, and fails if none
 * was found. toJson writes the same one-key shape.
 */
package com.lanrotro.plantix.data.api.models.dukaan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DukaanProductNearbyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DukaanProductNearbyResponse>() {
    /**
     * selectName returns 0 when the name is "product" and -1 for any other name, which fromJson
     * then skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product")

    private val dukaanProductResponseAdapter: JsonAdapter<DukaanProductResponse> = 
        moshi.adapter(DukaanProductResponse::class.java, emptySet(), "product")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DukaanProductNearbyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DukaanProductNearbyResponse {
        reader.beginObject()
        var product: DukaanProductResponse? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "product" throws here rather than leaving product unset; a
                // repeated key overwrites the earlier value.
                0 -> product = dukaanProductResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("product", "product", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Reaching here with product still null means the key never appeared, so a
        // missing-property error is raised instead.
        return DukaanProductNearbyResponse(
            product = product ?: throw Util.missingProperty("product", "product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DukaanProductNearbyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("product")
        dukaanProductResponseAdapter.toJson(writer, value.product)
        writer.endObject()
    }
}
