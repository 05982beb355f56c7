/*
 * Converts Activities to and from JSON with Moshi, reading and writing only the "spray_timing"
 * field and handing its elements to a SprayTime list adapter. Reading walks the object once and
 * keeps the last value seen if the key repeats. It fails if the key is absent or null. Writing
 * refuses a null Activities.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ActivitiesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Activities>() {
  /**
   * selectName matches keys against this table, giving 0 for "spray_timing" and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("spray_timing")

  /**
   * Built once per adapter from the given Moshi, so element parsing follows whatever SprayTime
   * adapter that instance supplies.
   */
  private val listOfSprayTimeAdapter: JsonAdapter<List<SprayTime>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SprayTime::class.java),
      emptySet(), "sprayTiming")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Activities").append(')') }

  override fun fromJson(reader: JsonReader): Activities {
    var sprayTiming: List<SprayTime>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here at once, rather than reaching the missing-property check below.
        0 -> sprayTiming = listOfSprayTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sprayTiming", "spray_timing", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Still null here only when the key never appeared, which yields a missing-property error.
    return Activities(
        sprayTiming = sprayTiming ?: throw Util.missingProperty("sprayTiming", "spray_timing",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Activities?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spray_timing")
    listOfSprayTimeAdapter.toJson(writer, value.sprayTiming)
    writer.endObject()
  }
}
