/*
 * Converts the billing part of an order, an object with an address and a contact, to and from
 * JSON. Each field is handed to the adapter that Moshi provides for its type. Both fields are
 * required, so fromJson throws if either key is absent or holds JSON null. Any other keys are
 * skipped.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcOrdersResponse_OrderResponse_BillingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrdersResponse.OrderResponse.BillingResponse>() {
  /**
   * Index 0 is address and index 1 is contact, which matches the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "contact")

  private val addressResponseAdapter:
      JsonAdapter<OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse> =
      moshi.adapter(OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse::class.java,
      emptySet(), "address")

  private val ondcContactResponseAdapter: JsonAdapter<OndcContactResponse> =
      moshi.adapter(OndcContactResponse::class.java, emptySet(), "contact")

  override fun toString(): String =
      buildString(70) {
          append("GeneratedJsonAdapter(").append("OndcOrdersResponse.OrderResponse.BillingResponse")
          .append(')') }

  override fun fromJson(reader: JsonReader): OndcOrdersResponse.OrderResponse.BillingResponse {
    var address: OndcOrdersResponse.OrderResponse.BillingResponse.AddressResponse? = null
    var contact: OndcContactResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          address = this.addressResponseAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("address", "address", reader)
        }
        1 -> {
          contact = this.ondcContactResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact", "contact", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so an unknown key of any shape is
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so a missing key is reported after the whole object
    // has been consumed. address is checked before contact.
    return OndcOrdersResponse.OrderResponse.BillingResponse(
        address = address ?: throw Util.missingProperty("address", "address", reader),
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OndcOrdersResponse.OrderResponse.BillingResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    this.addressResponseAdapter.toJson(writer, value_.address)
    writer.name("contact")
    this.ondcContactResponseAdapter.toJson(writer, value_.contact)
    writer.endObject()
  }
}
