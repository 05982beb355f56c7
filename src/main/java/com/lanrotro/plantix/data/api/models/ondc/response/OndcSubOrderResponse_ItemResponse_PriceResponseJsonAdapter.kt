/*
 * Reads and writes OndcSubOrderResponse.ItemResponse.PriceResponse as a JSON object with two
 * string keys, currency and value, which share one String adapter. fromJson collects both keys,
 * skips unknown ones and builds the object after the closing brace. toJson writes both keys in
 * that order.
 */
package com.lanrotro.plantix.data.api.models.ondc.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OndcSubOrderResponse_ItemResponse_PriceResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OndcSubOrderResponse.ItemResponse.PriceResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * 69 = 21 for "GeneratedJsonAdapter(" + 47 for the nested class name + 1 for ')'.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("OndcSubOrderResponse.ItemResponse.PriceResponse")
      .append(')') }

  override fun fromJson(reader: JsonReader):
      OndcSubOrderResponse.ItemResponse.PriceResponse {
    var currency: String? = null
    var value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is currency and 1 is value, matching the options order. A JSON null throws at
      // once, and an absent key fails after endObject.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)

        // Errors name the property value__ while the JSON key is value.
        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OndcSubOrderResponse.ItemResponse.PriceResponse(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      response: OndcSubOrderResponse.ItemResponse.PriceResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, response.currency)
    writer.name("value")
    stringAdapter.toJson(writer, response.value)
    writer.endObject()
  }
}
