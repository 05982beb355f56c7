/*
 * Reads and writes CarnotProvidersResponse as a JSON object with one required key, providers. A
 * list adapter built from the Moshi instance hands each array element to the
 * CarnotProviderResponse adapter. Unknown keys are skipped on reading and never written back.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CarnotProvidersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CarnotProvidersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("providers")
    private val listOfCarnotProviderResponseAdapter: JsonAdapter<List<CarnotProviderResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CarnotProviderResponse::class.java), emptySet(), "providers")

    /**
     * 45 is the label's exact length: 21 prefix characters, 23 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = StringBuilder(45)
            .append("GeneratedJsonAdapter(").append("CarnotProvidersResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): CarnotProvidersResponse {
        reader.beginObject()
        var providers: List<CarnotProviderResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array gives an empty list and passes; only a JSON null for
                    // providers is an error here.
                    providers = listOfCarnotProviderResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("providers", "providers", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, as in {}, construction fails with a missing-property error.
        return CarnotProvidersResponse(
                providers = providers ?: throw Util.missingProperty("providers", "providers",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarnotProvidersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providers")
        listOfCarnotProviderResponseAdapter.toJson(writer, value_.providers)
        writer.endObject()
    }
}
