/*
 * Reads and writes EventDetailsTitle as a JSON object holding one "title" string, following the
 * same pattern as the payload adapter. Unknown keys are skipped. A null or absent title throws, so
 * one language entry without a usable title fails the whole events parse in getEventsMap.
 */
package com.lanrotro.plantix.topics.impl.worker.payload.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CropTopicPayloadMapper_EventDetailsTitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CropTopicPayloadMapper.EventDetailsTitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  public override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("CropTopicPayloadMapper.EventDetailsTitle")
      append(')') }

  public override fun fromJson(reader: JsonReader): CropTopicPayloadMapper.EventDetailsTitle {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only index 0 exists because options holds the single name "title". A repeated key keeps
        // its last value.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so a missing title is reported once the object is fully
    // consumed.
    return CropTopicPayloadMapper.EventDetailsTitle(
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CropTopicPayloadMapper.EventDetailsTitle?) {
    // Null is rejected, so callers wanting to write null must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
