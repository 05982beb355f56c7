/*
 * Converts a JSON object with the keys currently, daily and activities into a WeatherResponse and
 * back. Each part is handed to an adapter obtained from Moshi for that part's type. All three keys
 * are required, so a JSON null or a missing key fails, and unknown keys are skipped.
 */
package com.lanrotro.plantix.data.api.models.ape

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WeatherResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeatherResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currently", "daily",
      "activities")

  private val currentlyAdapter: JsonAdapter<Currently> = moshi.adapter(Currently::class.java,
      emptySet(), "currently")

  private val dailyAdapter: JsonAdapter<Daily> = moshi.adapter(Daily::class.java, emptySet(),
      "daily")

  private val activitiesAdapter: JsonAdapter<Activities> = moshi.adapter(Activities::class.java,
      emptySet(), "activities")

  override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("WeatherResponse").append(')') }

  public override fun fromJson(reader: JsonReader): WeatherResponse {
    var currently: Currently? = null
    var daily: Daily? = null
    var activities: Activities? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for other names.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null fails here, while an absent key fails after the loop through
        // missingProperty.
        0 -> {
          currently = currentlyAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currently", "currently", reader)
        }
        1 -> {
          daily = dailyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily", "daily",
              reader)
        }
        2 -> {
          activities = activitiesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("activities", "activities", reader)
        }
      }
    }
    reader.endObject()
    // A plain constructor call is enough because no property has a default, so no mask or
    // reflective constructor is needed.
    return WeatherResponse(
      currently = currently ?: throw Util.missingProperty("currently", "currently", reader),
      daily = daily ?: throw Util.missingProperty("daily", "daily", reader),
      activities = activities ?: throw Util.missingProperty("activities", "activities", reader)
    )
  }

  /**
   * Writes the three keys in a fixed order; a null root value throws instead of being written.
   */
  public override fun toJson(writer: JsonWriter, value_: WeatherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currently")
    currentlyAdapter.toJson(writer, value_.currently)
    writer.name("daily")
    dailyAdapter.toJson(writer, value_.daily)
    writer.name("activities")
    activitiesAdapter.toJson(writer, value_.activities)
    writer.endObject()
  }
}
