/*
 * Converts a GPS object with two required numeric keys, latitude and longitude, to and from Gps.
 * Both values go through one Double adapter from Moshi. fromJson collects them in any order,
 * ignores other keys and builds Gps after endObject. toJson writes latitude then longitude.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse.LocationResponse.Gps
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcProductResponse_LocationResponse_GpsJsonAdapter(moshi: Moshi) : JsonAdapter<Gps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * A single boxed-Double adapter serves both coordinates. Its result is nullable, which is why
   * each read below checks for null.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("OndcProductResponse.LocationResponse.Gps")
      append(')')
  }

  override fun fromJson(reader: JsonReader): Gps {
    reader.beginObject()
    var latitude: Double? = null
    var longitude: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either coordinate fails here. A repeated key overwrites the earlier
        // value.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"latitude":12.9} reads without error but then fails with missingProperty for
    // longitude.
    return Gps(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  /**
   * A null Gps is rejected instead of being written as JSON null. Use nullSafe() where null output
   * is wanted.
   */
  override fun toJson(writer: JsonWriter, value_: Gps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
