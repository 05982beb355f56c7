/*
 * Converts between JSON objects holding "latitude" and "longitude" numbers and fulfillment
 * locations. fromJson fills two nullable slots while scanning keys in any order, then requires
 * both once the object is closed; toJson writes latitude before longitude through one shared
 * double adapter.
 */
package com.lanrotro.plantix.data.api.models.ondc.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OndcOrderRequest_FulfillmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OndcOrderRequest.Fulfillment>() {
  /**
   * Positions 0 and 1 select latitude and longitude in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "latitude")

  /**
   * 50 is the 21-character prefix plus the 28-character type name plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("OndcOrderRequest.Fulfillment").append(')')
  }

  override fun fromJson(reader: JsonReader): OndcOrderRequest.Fulfillment {
    // Nullable locals stand for "not seen yet", since 0.0 is a valid coordinate and cannot mark
    // absence.
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null coordinate throws here rather than defaulting to zero.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"latitude": 12.9} ends with longitude still null, so construction throws naming
    // longitude.
    return OndcOrderRequest.Fulfillment(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, fulfillment: OndcOrderRequest.Fulfillment?) {
    // Null input throws; nullSafe is needed to write JSON null.
    if (fulfillment == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, fulfillment.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, fulfillment.longitude)
    writer.endObject()
  }
}
