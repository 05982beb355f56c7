/*
 * Converts between a JSON object and EventMinimalImageResponse with Moshi, binding the JSON key
 * "names" to the imageNames property. fromJson walks the object's keys, reads a string list for
 * "names" and discards anything else, then builds the response. toJson writes that one key back.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class EventMinimalImageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventMinimalImageResponse>() {
  /**
   * selectName returns 0 for "names" and -1 for any other key, which drives the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("names")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageNames")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("EventMinimalImageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): EventMinimalImageResponse {
    var imageNames: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once, and a repeated "names" key overwrites the earlier list.
        0 -> imageNames = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("imageNames", "names", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "names" never appeared, construction throws a missing-property error, so the key is
    // required even though an empty array is accepted.
    return EventMinimalImageResponse(
        imageNames = imageNames ?: throw Util.missingProperty("imageNames", "names", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EventMinimalImageResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("names")
    listOfStringAdapter.toJson(writer, value.imageNames)
    writer.endObject()
  }
}
