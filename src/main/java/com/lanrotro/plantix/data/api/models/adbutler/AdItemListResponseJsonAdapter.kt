/*
 * Converts AdItemListResponse to and from JSON, handing each placement to the adapter Moshi
 * supplies for PlacementResponse. fromJson accepts the keys in any order and skips unknown ones.
 * Both fields must appear with non-null values, or parsing throws.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdItemListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdItemListResponse>() {

    private val options = JsonReader.Options.of("status", "placements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    /**
     * Built from the parameterized List<PlacementResponse> type, so Moshi keeps the element type
     * that List::class alone would lose.
     */
    private val listOfPlacementResponseAdapter: JsonAdapter<List<PlacementResponse>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlacementResponse::class.java),
        emptySet(),
        "placements"
    )

    override fun fromJson(reader: JsonReader): AdItemListResponse {
        var status: String? = null
        var placements: List<PlacementResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                // An empty JSON array is accepted and gives an empty list; only null or a missing
                // key fails.
                1 -> placements = listOfPlacementResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placements", "placements", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"status":"ok"} alone reaches this point with placements still null, so
        // missingProperty is thrown for placements.
        return AdItemListResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            placements = placements ?: throw Util.missingProperty("placements", "placements", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdItemListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("placements")
        // The list adapter writes each element through the PlacementResponse adapter it was built
        // with.
        listOfPlacementResponseAdapter.toJson(writer, value.placements)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdItemListResponse)"
}
