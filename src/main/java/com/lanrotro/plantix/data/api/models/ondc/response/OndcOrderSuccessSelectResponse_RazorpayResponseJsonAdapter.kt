/*
 * Reads and writes the nested payment order object with Moshi, using one Int adapter and one
 * shared String adapter. fromJson collects the four keys in any order into nullable locals, skips
 * unknown keys and requires every listed key to be present and non-null. toJson writes all four
 * keys in a fixed order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter implementation for JSON (de)serialization.
 */
public class OndcOrderSuccessSelectResponse_RazorpayResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OndcOrderSuccessSelectResponse.RazorpayResponse>() {
  /**
   * Indexes 0 to 3 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "currency", "order_id",
      "api_key_id")

  /**
   * The value must be a JSON number that fits an Int, such as 49900; a fractional or out-of-range
   * number fails to read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  /**
   * This single adapter is reused for currency, order_id and api_key_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("OndcOrderSuccessSelectResponse.RazorpayResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): OndcOrderSuccessSelectResponse.RazorpayResponse {
    var value_: Int? = null
    var currency: String? = null
    var orderId: String? = null
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each matched index writes one local, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        2 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "order_id", reader)
        3 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "api_key_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens after endObject, so an absent key is reported only once the whole
    // object has been consumed.
    return OndcOrderSuccessSelectResponse.RazorpayResponse(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "order_id", reader),
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "api_key_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: OndcOrderSuccessSelectResponse.RazorpayResponse?) {
    // Null input is refused; wrapping the adapter in nullSafe() makes it emit JSON null instead.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    intAdapter.toJson(writer, response.value)
    writer.name("currency")
    stringAdapter.toJson(writer, response.currency)
    writer.name("order_id")
    stringAdapter.toJson(writer, response.orderId)
    writer.name("api_key_id")
    stringAdapter.toJson(writer, response.apiKey)
    writer.endObject()
  }
}
