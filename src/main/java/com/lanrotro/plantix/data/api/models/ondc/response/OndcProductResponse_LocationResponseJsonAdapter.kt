/*
 * Reads and writes the location object, which has two required nested objects, "gps" and
 * "address". Each nested object is delegated to the adapter that Moshi returns for its type, and
 * this class only routes keys and checks presence. fromJson scans the object into nullable locals
 * and builds LocationResponse after endObject. toJson writes gps before address.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse.LocationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcProductResponse_LocationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationResponse>() {
  /**
   * Index 0 is gps and index 1 is address, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("gps", "address")

  private val gpsAdapter: JsonAdapter<LocationResponse.Gps> =
      moshi.adapter(LocationResponse.Gps::class.java, emptySet(), "gps")

  private val addressAdapter: JsonAdapter<LocationResponse.Address> =
      moshi.adapter(LocationResponse.Address::class.java, emptySet(), "address")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("OndcProductResponse.LocationResponse")
      append(')')
  }

  override fun fromJson(reader: JsonReader): LocationResponse {
    reader.beginObject()
    var gps: LocationResponse.Gps? = null
    var address: LocationResponse.Address? = null
    while (reader.hasNext()) {
      // Nested parsing happens inside the delegate adapters. An explicit null for either key fails
      // with unexpectedNull, and unknown keys and their whole values, including nested objects,
      // are skipped.
      when (reader.selectName(options)) {
        0 -> gps = gpsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gps", "gps", reader)
        1 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are mandatory. For example, {"gps":{...}} alone fails here with missingProperty
    // for address.
    return LocationResponse(
        gps = gps ?: throw Util.missingProperty("gps", "gps", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  /**
   * Each nested value is written by its own adapter at the current writer position, so the nested
   * object appears directly after its name.
   */
  override fun toJson(writer: JsonWriter, value_: LocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("gps")
    gpsAdapter.toJson(writer, value_.gps)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
