/*
 * Reads and writes SadeConfigResponse as a JSON object with the keys roll_out and
 * crop_pathogens_pairing. fromJson matches keys against the options table, decodes roll_out with a
 * primitive float adapter and the pairings with a list adapter, and builds the response once the
 * object closes. It calls the primary constructor directly with no default mask, so both fields
 * are required.
 */
package com.lanrotro.plantix.data.api.models.sade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * This is created via Moshi annotation processing.
 */
class SadeConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SadeConfigResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "roll_out",
        "crop_pathogens_pairing"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType,
        emptySet(),
        "rollOut"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves a CropPathogensPairing
     * adapter for each list entry instead of treating the value as a raw List.
     */
    private val listOfCropPathogensPairingAdapter: JsonAdapter<List<CropPathogensPairing>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CropPathogensPairing::class.java
        ),
        emptySet(),
        "cropPathogensPairings"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(SadeConfigResponse)"
    }

    override fun fromJson(reader: JsonReader): SadeConfigResponse {
        var rollOut: Float? = null
        var cropPathogensPairings: List<CropPathogensPairing>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null for either key throws unexpectedNull at once, a key never seen
            // throws missingProperty at construction, and unknown keys are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> rollOut = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rollOut", "roll_out",
                    reader
                )
                1 -> cropPathogensPairings = listOfCropPathogensPairingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cropPathogensPairings", "crop_pathogens_pairing",
                    reader
                )
            }
        }
        reader.endObject()
        return SadeConfigResponse(
            rollOut = rollOut ?: throw Util.missingProperty("rollOut", "roll_out", reader),
            cropPathogensPairings = cropPathogensPairings ?: throw Util.missingProperty("cropPathogensPairings", "crop_pathogens_pairing", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; both keys are always written, in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value: SadeConfigResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("roll_out")
        floatAdapter.toJson(writer, value.rollOut)
        writer.name("crop_pathogens_pairing")
        listOfCropPathogensPairingAdapter.toJson(writer, value.cropPathogensPairings)
        writer.endObject()
    }
}
