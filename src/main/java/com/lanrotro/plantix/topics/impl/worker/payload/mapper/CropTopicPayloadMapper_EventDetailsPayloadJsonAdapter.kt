/*
 * Reads and writes EventDetailsPayload as a JSON object with the keys "image" and "i8n", using a
 * String adapter and a map adapter obtained from the supplied Moshi. fromJson matches names by
 * index through options and skips unknown keys. It throws if either key is missing or holds null,
 * and getEventsMap catches that. toJson always writes both keys in a fixed order.
 */
package com.lanrotro.plantix.topics.impl.worker.payload.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CropTopicPayloadMapper_EventDetailsPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CropTopicPayloadMapper.EventDetailsPayload>() {
  /**
   * The order of these names fixes the indexes used in fromJson: 0 is "image" and 1 is "i8n".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "i8n")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imageUrl")

  private val mapOfStringEventDetailsTitleAdapter:
      JsonAdapter<Map<String, CropTopicPayloadMapper.EventDetailsTitle>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CropTopicPayloadMapper.EventDetailsTitle::class.java), emptySet(), "titles")

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("CropTopicPayloadMapper.EventDetailsPayload")
      append(')') }

  public override fun fromJson(reader: JsonReader): CropTopicPayloadMapper.EventDetailsPayload {
    var imageUrl: String? = null
    var titles: Map<String, CropTopicPayloadMapper.EventDetailsTitle>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name outside options. If a key repeats, it is read again and
      // its last value wins.
      when (reader.selectName(options)) {
        0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image", reader)
        1 -> titles = mapOfStringEventDetailsTitleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("titles", "i8n", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run only after endObject, so a missing key is reported once the whole object has
    // been consumed.
    return CropTopicPayloadMapper.EventDetailsPayload(
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image", reader),
        titles = titles ?: throw Util.missingProperty("titles", "i8n", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CropTopicPayloadMapper.EventDetailsPayload?) {
    // Null values are rejected, so callers that need to write null must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("i8n")
    mapOfStringEventDetailsTitleAdapter.toJson(writer, value_.titles)
    writer.endObject()
  }
}
