/*
 * Converts a billing address object with six string fields to and from JSON, using one shared
 * String adapter for all of them. Every field is required and non-null: fromJson throws on JSON
 * null or a missing key and skips unknown keys. The JSON key area_code maps to the pinCode
 * property, and it is the only name that differs between the two sides.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcOrdersResponse_OrderResponse_BillingResponse_AddressResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse>() {
  /**
   * The branch indices in fromJson follow this order, and index 5 is area_code, which fills
   * pinCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "locality", "city", "state",
      "country", "area_code")

  /**
   * Serves all six fields, since each one is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String =
      buildString(86) {
          append("GeneratedJsonAdapter(").append("OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse").append(')') }

  override fun fromJson(reader: JsonReader):
      OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse {
    var name: String? = null
    var locality: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var pinCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          locality = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locality", "locality", reader)
        }
        2 -> {
          city = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        }
        3 -> {
          state = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        4 -> {
          country = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
        }
        5 -> {
          // The error names both pinCode and area_code, so a failure can be traced from either the
          // Kotlin property or the JSON payload.
          pinCode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCode", "area_code", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object missing only area_code passes the loop but throws here for pinCode. An empty
    // object {} throws for name first, because the checks run in argument order.
    return OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        locality = locality ?: throw Util.missingProperty("locality", "locality", reader),
        city = city ?: throw Util.missingProperty("city", "city", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader),
        pinCode = pinCode ?: throw Util.missingProperty("pinCode", "area_code", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("locality")
    this.stringAdapter.toJson(writer, value_.locality)
    writer.name("city")
    this.stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    this.stringAdapter.toJson(writer, value_.state)
    writer.name("country")
    this.stringAdapter.toJson(writer, value_.country)
    // pinCode is written back under area_code, so a round trip keeps the JSON key.
    writer.name("area_code")
    this.stringAdapter.toJson(writer, value_.pinCode)
    writer.endObject()
  }
}
