/*
 * Reads and writes CropAdvisoryUidResponse as a JSON object whose single key crop_cycle_uid holds
 * a string. fromJson scans every key, keeps the last crop_cycle_uid value and skips the rest. It
 * throws if that value is null or the key never appears. toJson always writes the one key.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CropAdvisoryUidResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CropAdvisoryUidResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("crop_cycle_uid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cropCycleUid")

    /**
     * 45 = 21 prefix characters + 23 for CropAdvisoryUidResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("CropAdvisoryUidResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): CropAdvisoryUidResponse {
        var cropCycleUid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cropCycleUid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cropCycleUid", "crop_cycle_uid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue after skipName drops the unknown key's entire value, including
                    // nested objects or arrays, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CropAdvisoryUidResponse(
                cropCycleUid = cropCycleUid ?: throw Util.missingProperty("cropCycleUid",
                "crop_cycle_uid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CropAdvisoryUidResponse?) {
        // A null value is rejected instead of being written as JSON null. Wrapping the adapter
        // with nullSafe() allows nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crop_cycle_uid")
        stringAdapter.toJson(writer, value.cropCycleUid)
        writer.endObject()
    }
}
