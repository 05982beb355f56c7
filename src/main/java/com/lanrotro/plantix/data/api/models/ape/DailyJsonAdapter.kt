/*
 * Reads and writes Daily objects for Moshi. fromJson matches each key against options and decodes
 * the list through an adapter Moshi builds for List<Data>. It decodes the summary through a string
 * adapter, then requires both values before constructing Daily. toJson writes them back under the
 * keys data and summary.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DailyJsonAdapter(moshi: Moshi) : JsonAdapter<Daily>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "summary")

    /**
     * A parameterized List<Data> type makes Moshi supply an adapter that decodes each element as
     * Data.
     */
    private val listOfDataAdapter: JsonAdapter<List<Data>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Data::class.java),
            emptySet(), "data"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "summaryForecast")

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Daily").append(')')
        }
    }

    /**
     * Both keys are mandatory. An explicit null throws unexpectedNull at once, and an absent key
     * throws missingProperty after the object closes. An empty array is accepted. Example:
     * {"data":[],"summary":"Dry"} gives Daily(emptyList(), "Dry"), and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): Daily {
        var `data`: List<Data>? = null
        var summaryForecast: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    `data` =
                        listOfDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "data_",
                            "data", reader
                        )
                }
                1 -> {
                    summaryForecast = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "summaryForecast", "summary",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Daily(
            `data` = `data`
                ?: throw Util.missingProperty("data_", "data", reader),
            summaryForecast = summaryForecast
                ?: throw Util.missingProperty("summaryForecast", "summary", reader)
        )
    }

    /**
     * Null input is rejected here, so callers that need null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Daily?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDataAdapter.toJson(writer, value.`data`)
        writer.name("summary")
        stringAdapter.toJson(writer, value.summaryForecast)
        writer.endObject()
    }
}
