/*
 * Converts CarnotProviderLocation to and from JSON with Moshi using only the "id" key. fromJson
 * skips every other key and throws when the id is null or absent. toJson writes "id" alone.
 */
package com.lanrotro.plantix.data.api.models.carnot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CarnotProviderLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarnotProviderLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "locationId")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("CarnotProviderLocation").append(')')
        }

    override fun fromJson(reader: JsonReader): CarnotProviderLocation {
        var locationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName gives 0 only for "id". A JSON null there throws unexpectedNull
                // straight away.
                0 -> locationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "id", reader)
                -1 -> {
                    // Other keys, such as a name, are read past and thrown away.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "id" key was seen, locationId is still null and missingProperty throws.
        return CarnotProviderLocation(
                locationId = locationId ?: throw Util.missingProperty("locationId", "id", reader))
    }

    override fun toJson(writer: JsonWriter, location: CarnotProviderLocation?) {
        // A null value throws; wrap with nullSafe to allow writing null.
        if (location == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, location.locationId)
        writer.endObject()
    }
}
