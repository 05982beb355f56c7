/*
 * Converts CropAdvisoryResponse to and from a JSON object that holds an events array and a stages
 * array. Each list gets its own adapter, which Moshi supplies for a parameterized List type, so
 * each element is converted by whatever adapter Moshi holds for the element class. fromJson fills
 * two nullable locals in whatever key order the input uses and skips unknown keys. It builds the
 * response only when both lists are present and non-null. toJson always writes events before
 * stages.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CropAdvisoryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CropAdvisoryResponse>() {
    /**
     * Index 0 is events, which fills the minimalEvents property, and index 1 is stages.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "stages")

    private val listOfCropAdvisoryEventMinimalResponseAdapter: JsonAdapter<List<CropAdvisoryEventMinimalResponse>>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
        CropAdvisoryEventMinimalResponse::class.java), emptySet(), "minimalEvents")

    private val listOfStageResponseAdapter: JsonAdapter<List<StageResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, StageResponse::class.java),
                    emptySet(), "stages")

    /**
     * 42 = 21 for the prefix + 20 for CropAdvisoryResponse + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CropAdvisoryResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CropAdvisoryResponse {
        var minimalEvents: List<CropAdvisoryEventMinimalResponse>? = null
        var stages: List<StageResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws here, but an empty array is accepted and becomes
                // an empty list.
                0 -> minimalEvents =
                        listOfCropAdvisoryEventMinimalResponseAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("minimalEvents", "events", reader)
                1 -> stages = listOfStageResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("stages", "stages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent from the object is detected here, only after the whole object has
        // been consumed.
        return CropAdvisoryResponse(
                minimalEvents = minimalEvents ?: throw Util.missingProperty("minimalEvents",
                "events", reader),
                stages = stages ?: throw Util.missingProperty("stages", "stages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CropAdvisoryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfCropAdvisoryEventMinimalResponseAdapter.toJson(writer, value.minimalEvents)
        writer.name("stages")
        listOfStageResponseAdapter.toJson(writer, value.stages)
        writer.endObject()
    }
}
