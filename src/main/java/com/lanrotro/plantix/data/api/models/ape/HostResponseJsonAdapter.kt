/*
 * Reads and writes HostResponse JSON with Moshi, exposing the key id as cropId and pathogen_ids as
 * pathogenIds. Delegate adapters for String and List<Int> are built once in the constructor.
 * fromJson accepts keys in any order, skips unknown ones, and throws JsonDataException if either
 * key is missing or null. toJson writes id, then pathogen_ids.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HostResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HostResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "pathogen_ids")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cropId"
    )

    /**
     * Int::class.javaObjectType yields java.lang.Integer, which is needed because a List type
     * argument cannot be the primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "pathogenIds"
    )

    /**
     * Capacity 34 is 21 + 12 + 1, the exact result length.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HostResponse")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): HostResponse {
        var cropId: String? = null
        var pathogenIds: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors cite both cropId and id, so messages show the Kotlin name and the JSON
                // key.
                0 -> cropId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cropId",
                    "id", reader
                )
                1 -> pathogenIds =
                    listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pathogenIds", "pathogen_ids", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HostResponse(
            cropId = cropId ?: throw Util.missingProperty("cropId", "id", reader),
            pathogenIds = pathogenIds ?: throw Util.missingProperty(
                "pathogenIds", "pathogen_ids", reader
            )
        )
    }

    /**
     * A null response throws NullPointerException, so a nullSafe() wrapper is needed to write JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, response: HostResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, response.cropId)
        writer.name("pathogen_ids")
        listOfIntAdapter.toJson(writer, response.pathogenIds)
        writer.endObject()
    }
}
